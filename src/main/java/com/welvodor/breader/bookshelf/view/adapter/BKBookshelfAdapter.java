/*
 * Drives a RecyclerView bookshelf that shows the user's books in a single-column or a list layout.
 * Native ad entries sit at positions 0 and 5, and a footer leading to the store follows the books;
 * with no books it shows a recommendation list under an action header, or else a single empty
 * placeholder. The book list is shared by reference with the caller and changed in place: ads are
 * inserted into it, removed when edit mode starts or the close button is tapped, and books are
 * moved or deleted in it during edit mode. Each position's item type is derived from that list,
 * the edit flag and the layout flag, and each bind wires clicks to the outer listener, the
 * selection callback and event reporting. Ad results are applied on the main thread after a short
 * delay, re-checking edit mode and list state at that moment, and edit mode brackets a snapshot of
 * the joined book ids so an update task is created only when they differ.
 */
package com.welvodor.breader.bookshelf.view.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.miraro.appdata.AdClickListener;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AdStaticConfigManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookShelfAdManager;
import com.miraro.appdata.BookShelfLogReporter;
import com.miraro.appdata.BookShelfManager;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.BookshelfDeleteTask;
import com.miraro.appdata.BookshelfUpdateTask;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.NativeAdInfo;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.model.BookshelfRecommendModel;
import com.welvodor.breader.bookshelf.view.drag.ItemTouchAdapter;
import com.welvodor.breader.bookshelf.view.drag.ItemTouchViewHolder;
import com.welvodor.breader.bookshelf.view.widget.OpenBookView;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.helper.BookshelfMarkHelper;
import com.welvodor.breader.commonlib.helper.NewUserRecommendBookHelper;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.kpDataEvent.KpEventManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookShelfEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.ImageLoaderBK;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 书架列表Adapter
 */

public class BKBookshelfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {
    /**
     * View type ids returned by getItemViewType. NORMAL, AD_NORMAL and LEAD_NORMAL_TO_STORE belong
     * to the layout used when typeMode is false, and LIST, AD_LIST and LEAD_LIST_TO_STORE to the
     * one used when it is true. The recommend and empty types appear only when bookList is empty.
     */
    public static final int TYPE_NORMAL = 0x001;
    public static final int TYPE_LEAD_NORMAL_TO_STORE = 0x002;//单列带书城引导样式类型
    public static final int TYPE_BOOKSHELF_RECOMMEND = 0x003;
    public static final int TYPE_BOOKSHELF_RECOMMEND_ACTION = 0x005;
    public static final int TYPE_EMPTY_VIEW = 0x006;//书架空时显示的占位UI
    public static final int TYPE_AD_NORMAL = 0x007;
    public static final int TYPE_LIST = 0x008;
    public static final int TYPE_AD_LIST = 0x009;
    public static final int TYPE_LEAD_LIST_TO_STORE = 0x00A;//列表带书城引导样式类型
    /**
     * Shared with whoever calls setNormalList, not copied. Besides books it holds entries flagged
     * isBookShelfAd, so adapter positions equal list indexes, ads included, up to the footer at
     * index size.
     */
    private List<BookInfo> bookList;//普通书架列表
    /**
     * Read only while bookList is empty; adapter position p maps to bookInfoList index p - 1
     * because position 0 is the action header.
     */
    private BookshelfRecommendModel recommendModel;//书架推荐列表
    private LayoutInflater layoutInflater;//UI资源扫描器
    private Activity activity;
    private OnShelfItemListener itemListener;
    /**
     * Used only to start a drag when a book is long-pressed while edit mode is already on; the
     * resulting moves arrive through onItemMove.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * true maps book rows to the LIST types and false to the NORMAL types; changing it through
     * setTypeMode also starts a new ad fetch.
     */
    private boolean typeMode; //true 横滑列表模式 false单列样式

    /**
     * 编辑模式
     */
    private boolean shelfEdit = false;
    /**
     * Receives the selected count and the all-selected or not-all state after each selection
     * change made in this adapter.
     */
    private SelectionCallback selectCallback;   // 选择状态的监听
    /**
     * Draws the corner mark and chapter text for each book row, and fetches update info for a
     * newly set list.
     */
    private BookshelfMarkHelper markHelper; //书籍角标显示
    /**
     * Comma-joined book ids captured when edit mode starts, compared in reportEditedBooks when it
     * ends, and then cleared back to null.
     */
    @Nullable
    private String editStartBookIds;

    /**
     * Optional; when set it receives the book id for each click on a non-null book's cover or open
     * view, in edit mode as well.
     */
    private BookShelfLogReporter logListener;
    private HashMap<Integer, View> cacheMap = new HashMap<>();

    // 回调接口
    public interface OnShelfItemListener {
        /**
         * Implemented by the host screen. Positions passed to the book callbacks are adapter
         * positions, which equal bookList indexes and therefore count ad entries.
         */
        void onItemClick(View view, int position, boolean recommended);

        void onLongDrag(View view, int position);

        void onLeadToStore();//前往书城

        void onLeadToHistory();

        void onEmpty();

        void onBookshelfRecommendItemClick(BookInfo bookInfo);

        void onBookshelfRecommendRefresh();
    }

    /**
     * While true the empty placeholder keeps its image hidden and sends no no-books event;
     * setFirstLoad(false) makes the next bind show the image and report the event.
     */
    private boolean firstLoad = true;

    /**
     * Starts with an empty list and no recommend model, so getItemCount returns 1 and the
     * placeholder shows until setNormalList or setBookshelfRecommendModel is called.
     */
    public BKBookshelfAdapter(Activity act, boolean showType, ItemTouchHelper itemTouchHelper,
                              SelectionCallback selectCallback) {
        super();
        layoutInflater = LayoutInflater.from(act);
        this.selectCallback = selectCallback;
        activity = act;
        this.itemTouchHelper = itemTouchHelper;
        this.typeMode = showType;
        bookList = new ArrayList<>();
        markHelper = new BookshelfMarkHelper();
    }

    public void addBookShelfLogFactory(BookShelfLogReporter factory){
        logListener = factory;
    }

    /**
     * Removes every ad entry in place through the iterator, so indexes don't shift under the loop,
     * then redraws everything. It runs for the close button, for startEditMode and before a drag
     * move; removed ads come back through refreshShelf or a later ad fetch.
     */
    public void deleteAllAd() {
        if (bookList == null) return;
        int size = bookList.size();
        if (size <= 0) return;
        Iterator<BookInfo> iterator = bookList.iterator();
        while (iterator.hasNext()) {
            BookInfo next = iterator.next();
            if (next.isBookShelfAd) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取Item类型
     *
     * @param position 当前位置
     * @return 类型
     */
    @Override
    public int getItemViewType(int position) {
        // With books present, edit mode drops the footer and the ad types: every row uses the
        // plain book type of the current layout, and startEditMode has already removed the ads.
        // Outside edit mode the last position is the store footer, and an ad entry gets an ad type
        // only at index 0 or 5; an ad anywhere else is bound as a book row. Example with 7 entries
        // and typeMode false: positions 0 and 5 hold ads and get TYPE_AD_NORMAL, 1 to 4 and 6 get
        // TYPE_NORMAL, and 7 gets TYPE_LEAD_NORMAL_TO_STORE.
        if (bookList != null && bookList.size() > 0) {
            // 展示（书籍列表、编辑列表、引导到书城的）
            if (shelfEdit) {
                if (typeMode) {
                    return TYPE_LIST;
                } else {
                    return TYPE_NORMAL;
                }
            }
            if (typeMode) {
                // getItemCount is size + 1 here, so this position equals bookList.size() and is
                // never looked up in the list.
                if (position == getItemCount() - 1) {
                    return TYPE_LEAD_LIST_TO_STORE;
                } else {
                    BookInfo info = bookList.get(position);
                    if (position == 0 && info != null && info.isBookShelfAd) {
                        return TYPE_AD_LIST;
                    }
                    if (position == 5 && info != null && info.isBookShelfAd) {
                        return TYPE_AD_LIST;//广告Item
                    }
                    return TYPE_LIST;
                }
            } else {
                if (position == getItemCount() - 1) {
                    return TYPE_LEAD_NORMAL_TO_STORE;
                } else {
                    BookInfo info = bookList.get(position);
                    if (position == 0 && info != null && info.isBookShelfAd) {
                        return TYPE_AD_NORMAL;
                    }
                    if (position == 5 && info != null && info.isBookShelfAd) {
                        return TYPE_AD_NORMAL;//广告Item
                    }
                    return TYPE_NORMAL;//历史
                }
            }
        } else {
            // Without books, position 0 is the refresh, store and history header and each later
            // position a recommended book; without a non-empty recommend model the only item is
            // the placeholder.
            if (recommendModel != null && recommendModel.bookInfoList.size() > 0) {
                // 展示推荐列表
                if (position == 0) {
                    return TYPE_BOOKSHELF_RECOMMEND_ACTION;//刷新导流小说与历史记录入口
                } else {
                    return TYPE_BOOKSHELF_RECOMMEND;//书架推荐
                }
            } else {
                return TYPE_EMPTY_VIEW;//书架推荐列表占位符
            }
        }
    }

    /**
     * Maps each view type to its layout and holder. Of the declared types only TYPE_NORMAL matches
     * none of the branches, so it gets the single-column book holder in the last branch.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY_VIEW) {
            // 空view
            return new EmptyViewHolder(layoutInflater.inflate(R.layout.book_list_empty_view, parent, false));
        } else if (viewType == TYPE_LEAD_NORMAL_TO_STORE) {
            // 列表底部, 去书城
            return new AddBookViewHolder(layoutInflater.inflate(R.layout.item_bk_shelf_add_book, parent, false));
        } else if (viewType == TYPE_BOOKSHELF_RECOMMEND) {
            return new RecommendViewHolder(layoutInflater.inflate(R.layout.bk_shelf_recommend_item_layout, parent, false));
        } else if (viewType == TYPE_BOOKSHELF_RECOMMEND_ACTION) {
            return new RecommendActionViewHolder(layoutInflater.inflate(R.layout.bk_shelf_recommend_action_layout, parent, false));
        } else if (viewType == TYPE_AD_NORMAL) {
            return new NormalAdViewHolder(layoutInflater.inflate(R.layout.item_bk_shelf_ad_normal, parent, false));
        } else if (viewType == TYPE_LIST) {
            // 历史记录列表
            return new BookshelfListViewHolder(layoutInflater.inflate(R.layout.item_bk_shelf_new_list, parent, false));
        } else if (viewType == TYPE_AD_LIST) {
            //广告
            return new BookshelfListAdViewHolder(layoutInflater.inflate(R.layout.item_bk_shelf_ad_new_list, parent, false));
        } else if (viewType == TYPE_LEAD_LIST_TO_STORE) {
            //去逛逛
            return new AddBookListViewHolder(layoutInflater.inflate(R.layout.item_bk_shelf_list_add_book, parent, false));
        } else {
            // 历史记录
            View normalView = layoutInflater.inflate(R.layout.item_bk_shelf_normal, parent, false);
            return new NormalViewHolder(normalView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder class created for the view type. Listeners are set again on
        // every bind because holders are recycled. The anonymous listeners capture this bind's
        // book and position, while the checkbox and click-position lookups read the live adapter
        // position.
        if (holder instanceof NormalViewHolder) {
            final NormalViewHolder normalHolder = (NormalViewHolder) holder;
            // Direct indexing holds because this holder is only created for positions below
            // bookList.size(). A null entry shows a generic prompt title instead of a book name.
            final BookInfo book = bookList.get(position);
            if (book != null) {
                normalHolder.titleText.setText(book.bookName);
            } else {
                normalHolder.titleText.setText("查看更多精彩内容");
            }
            // Chapter text is hidden when the total is -1 or 0. Otherwise it reads as unread over
            // the total, or read over the total; for example 12 read of 300 gives "12章/300章".
            if (book == null || book.getChapterTotalNum() == -1 || book.getChapterTotalNum() == 0) {
                normalHolder.chapterInfoText.setVisibility(View.GONE);
            } else {
                normalHolder.chapterInfoText.setVisibility(View.VISIBLE);
                if (book.getReadChapterNum() == 0) {
                    normalHolder.chapterInfoText.setText("未读/" + book.getChapterTotalNum() + "章");
                } else {
                    normalHolder.chapterInfoText.setText(book.getReadChapterNum() + "章/" + book.getChapterTotalNum() + "章");
                }
            }

            // 编辑
            if (shelfEdit) {
                // In edit mode the checkbox mirrors the entry's stored select flag. Outside edit
                // mode it is INVISIBLE rather than GONE, which keeps its space in the row.
                normalHolder.editCheckBox.setVisibility(View.VISIBLE);
                //根据isSelected显示是否选中

                if (bookList.get(position).isSelect()) {
                    normalHolder.editCheckBox.setChecked(true);
                } else {
                    normalHolder.editCheckBox.setChecked(false);
                }
            } else {
                normalHolder.editCheckBox.setVisibility(View.INVISIBLE);
            }
            //图书封面点击事件
            normalHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (book == null) {
                        // "查看更多精彩内容"
                        return;
                    }
                    // In edit mode a tap does nothing here, because selection goes through the
                    // checkbox. Otherwise the listener gets the current adapter position, and the
                    // row's OpenBookView is stored in the static OpenBookView.sOpenedBookView
                    // before its open animation starts with the book id as a string.
                    if (shelfEdit) {
                        // 编辑状态, 交给外层
                    } else {
                        if (itemListener != null) {
                            int position = holder.getAdapterPosition();
                            itemListener.onItemClick(v, position, book.isRecommendToBookshelf());
                        }
                        if (normalHolder.openBookView != null) {
                            OpenBookView.sOpenedBookView = normalHolder.openBookView;
                            OpenBookView.sOpenedBookView.setBookId(book.getBookId() + "", book.getType());
                            OpenBookView.sOpenedBookView.startOpenBookAnimation(activity);
                            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_BOOK_OPEN", "bookId", book.getBookId());
                        }
                    }
                    // Click logging runs in both modes for any non-null book.
                    if (logListener != null){
                        logListener.dataClick(book.getBookId());
                    }
                }
            });
            //图书封面长按事件
            normalHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (book == null) {
                        // "查看更多精彩内容", 禁止长按
                        return false;
                    }
                    // Outside edit mode, a long press enters edit mode, which removes the ads and
                    // redraws, so the book is found again by identity with indexOf rather than by
                    // the bound position. The found entry is pre-selected and the callback counts
                    // are updated; if the book isn't found, execution falls through and only the
                    // final onLongDrag fires. In edit mode the press starts a drag through the
                    // ItemTouchHelper instead.
                    if (!shelfEdit) {
                        startEditMode();
                        if (bookList != null && bookList.size() > 0) {
                            int index = bookList.indexOf(book);
                            if (index != -1) {
                                normalHolder.editCheckBox.setChecked(true);
                                bookList.get(index).setSelect(true);
                                if (itemListener != null) {
                                    // Passes the position captured at bind time, which can differ
                                    // from the book's index after the ads were removed just above.
                                    itemListener.onLongDrag(v, position);
                                }
                                updateSelectState();
                                return true;
                            }
                        }
                    } else {
                        itemTouchHelper.startDrag(holder);
                    }
                    if (itemListener != null) {
                        itemListener.onLongDrag(v, position);
                    }
                    return true;
                }
            });
            //多选状态监听
            normalHolder.editCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View checkView) {
                    // -1 is RecyclerView.NO_POSITION, returned once the holder is no longer tied
                    // to an item. Toggling by the live position keeps the right entry after moves
                    // and inserts.
                    int position = normalHolder.getAdapterPosition();
                    if (position == -1) {
                        return;
                    }
                    if (bookList.get(position).isSelect()) {
                        normalHolder.editCheckBox.setChecked(false);//设置为未选中无背景
                        bookList.get(position).setSelect(false);
                    } else {
                        normalHolder.editCheckBox.setChecked(true);//设置为选中
                        bookList.get(position).setSelect(true);
                    }
                    updateSelectState();
                }
            });

            // The cover loads only for real books: it is centre-cropped, then its corners are
            // rounded with radius 2, and one bundled image serves as both placeholder and error
            // image.
            if (book != null) {
                Glide.with(activity)
                        .load(book.getBookCoverUrl())
                        .placeholder(R.mipmap.bk_history_item_bg)
                        .error(R.mipmap.bk_history_item_bg)
                        .transform(new BitmapTransformation[]{
                                new CenterCrop(AppContextHolder.globalContext),
                                new GlideRoundTransform(AppContextHolder.globalContext, 2)
                        })
                        .into(normalHolder.coverImage);
            }
            // true selects single-column styling; this layout has no separate new-chapter view, so
            // null is passed for it.
            markHelper.showBookshelfMark(true, isEditMode(), book, normalHolder.markImage, normalHolder.chapterInfoText, null);

        } else if (holder instanceof BookshelfListViewHolder) {
            final BookshelfListViewHolder listHolder = (BookshelfListViewHolder) holder;
            final BookInfo book = bookList.get(position);
            // The last-read label belongs to the first real book, at index 1 when an ad occupies
            // index 0 and at index 0 otherwise. bookList.get(0) holds here because list rows exist
            // only when the list is non-empty.
            int adInsertPosition = 0;
            if (bookList.get(0) != null && bookList.get(0).isBookShelfAd) {
                adInsertPosition = 1;
            }
            if (book != null) {
                listHolder.titleText.setText(book.bookName);
            } else {
                listHolder.titleText.setText("查看更多精彩内容");
            }
            if (shelfEdit) {
                listHolder.editCheckBox.setVisibility(View.VISIBLE);
                if (bookList.get(position).isSelect()) {
                    listHolder.editCheckBox.setChecked(true);
                } else {
                    listHolder.editCheckBox.setChecked(false);
                }
            } else {
                listHolder.editCheckBox.setVisibility(View.INVISIBLE);
            }
            // Shown only for that first book when its read count is above 0 and either
            // getChapterNum() differs from getChapterTotalNum() or the book is serial. Example: 12
            // and 300 shows the label; 300 and 300 on a non-serial book hides it.
            if (position == adInsertPosition && book != null
                    && book.getReadChapterNum() > 0
                    && (book.getChapterNum() != book.getChapterTotalNum() || book.isSerial)) {
                listHolder.lastReadText.setVisibility(View.VISIBLE);
                listHolder.chapterInfoText.setMaxEms(10);
            } else {
                listHolder.lastReadText.setVisibility(View.GONE);
            }
            // The open view and the cover carry identical click handlers, so a tap on either opens
            // the book with the same animation and logging as the single-column row.
            listHolder.openBookView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (book == null) {
                        // "查看更多精彩内容"
                        return;
                    }
                    if (shelfEdit) {
                        // 编辑状态, 交给外层
                    } else {
                        if (itemListener != null) {
                            int position = holder.getAdapterPosition();
                            itemListener.onItemClick(v, position, book.isRecommendToBookshelf());
                        }
                        if (listHolder.openBookView != null) {
                            OpenBookView.sOpenedBookView = listHolder.openBookView;
                            OpenBookView.sOpenedBookView.setBookId(book.getBookId() + "", book.getType());
                            OpenBookView.sOpenedBookView.startOpenBookAnimation(activity);
                            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_BOOK_OPEN", "bookId", book.getBookId());
                        }
                    }
                    if (logListener != null){
                        logListener.dataClick(book.getBookId());
                    }
                }
            });
            listHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (book == null) {
                        // "查看更多精彩内容"
                        return;
                    }
                    if (shelfEdit) {
                        // 编辑状态, 交给外层
                    } else {
                        if (itemListener != null) {
                            int position = holder.getAdapterPosition();
                            itemListener.onItemClick(v, position, book.isRecommendToBookshelf());
                        }
                        if (listHolder.openBookView != null) {
                            OpenBookView.sOpenedBookView = listHolder.openBookView;
                            OpenBookView.sOpenedBookView.setBookId(book.getBookId() + "", book.getType());
                            OpenBookView.sOpenedBookView.startOpenBookAnimation(activity);
                            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_BOOK_OPEN", "bookId", book.getBookId());
                        }
                    }
                    if (logListener != null){
                        logListener.dataClick(book.getBookId());
                    }
                }
            });
            // The cover and the open view both hand long presses to onLongPressItem; returning
            // true consumes the event so no click follows it.
            listHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (book == null) {
                        // "查看更多精彩内容", 禁止长按
                        return false;
                    }
                    onLongPressItem(listHolder, v, holder, position, book);
                    return true;
                }
            });
            listHolder.openBookView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (book == null) {
                        // "查看更多精彩内容", 禁止长按
                        return false;
                    }
                    onLongPressItem(listHolder, v, holder, position, book);
                    return true;
                }
            });
            // Toggled by the live adapter position, as in the single-column row.
            listHolder.editCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View checkView) {
                    int currentPosition = listHolder.getAdapterPosition();
                    if (currentPosition == -1) {
                        return;
                    }
                    if (bookList.get(currentPosition).isSelect()) {
                        listHolder.editCheckBox.setChecked(false);//设置为未选中无背景
                        bookList.get(currentPosition).setSelect(false);
                    } else {
                        listHolder.editCheckBox.setChecked(true);//设置为选中
                        bookList.get(currentPosition).setSelect(true);
                    }
                    updateSelectState();
                }
            });
            if (book != null) {
                Glide.with(activity)
                        .load(book.getBookCoverUrl())
                        .placeholder(R.mipmap.bk_history_item_bg)
                        .error(R.mipmap.bk_history_item_bg)
                        .transform(new BitmapTransformation[]{
                                new CenterCrop(AppContextHolder.globalContext),
                                new GlideRoundTransform(AppContextHolder.globalContext, 2)
                        })
                        .into(listHolder.coverImage);
            }
            // false selects list styling, and the new-chapter view is passed so the helper can
            // fill it.
            markHelper.showBookshelfMark(false, isEditMode(), book, listHolder.markImage, listHolder.chapterInfoText, listHolder.newChapterText);
        } else if (holder instanceof NormalAdViewHolder) {
            final NormalAdViewHolder adViewHolder = (NormalAdViewHolder) holder;
            // The close button shows only when the static ad config's close switch is on. Tapping
            // it strips every ad from the list, not just this one.
            if (AdStaticConfigManager.getInstance().getAdCloseSwitch()) {
                adViewHolder.closeButton.setVisibility(View.VISIBLE);
            } else {
                adViewHolder.closeButton.setVisibility(View.GONE);
            }
            //关闭广告
            adViewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAllAd();
                }
            });
            // Both early returns leave the remaining views as a previous bind of this holder left
            // them.
            final BookInfo adBook = bookList.get(position);
            if (adBook == null) return;
            adViewHolder.mediaAdContainer.setVisibility(View.VISIBLE);

            final CachedNativeAd cachedNativeAd = adBook.bookShelfAd;
            if (cachedNativeAd == null) return;
            if (cachedNativeAd != null && cachedNativeAd.mTitle != null) {
                adViewHolder.titleText.setText(adBook.bookShelfAd.mTitle);
            } else {
                adViewHolder.titleText.setText("");
            }
            if (adBook.bookShelfAd != null && adBook.bookShelfAd.mDesc != null) {
                adViewHolder.descText.setText(adBook.bookShelfAd.mDesc);
            } else {
                adViewHolder.descText.setText("");
            }
            // 书架广告点击
            cachedNativeAd.setClickListener(new AdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    // The click callback is attached to the ad object rather than a view, and it
                    // reports by the position captured at bind: index 0 is the first ad slot and
                    // index 5 the second, matching where the insertion code places ads. The final
                    // log call runs for any position.
                    if (position == 0) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("position", "第一个广告位");
                        EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_NORMAL_MODE_AD_CLICK", map);
                        KpEventManager.getInstance().adClickEvent("bookshelf_page", "1");
                    } else if (position == 5) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("position", "第二个广告位");
                        EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_NORMAL_MODE_AD_CLICK", map);
                        KpEventManager.getInstance().adClickEvent("bookshelf_page", "2");
                    }
                    LogInfoHelper.getInstance().geneLog(cachedNativeAd, "5", "2");
                }
            });
            // advertiserId 4096 uses mediaAdContainer: the ad tag, background and logo are hidden,
            // the small logo frame is shown, and the cover and video view are tagged on the
            // container under id_m_btn_list before bindView receives it. Every other advertiser
            // goes through adContainer in the else branch.
            if (cachedNativeAd.adPosItem.advertiserId == 4096) {
                adViewHolder.adTagText.setVisibility(View.GONE);
                adViewHolder.adBgLayout.setBackground(null);
                adViewHolder.logoImage.setVisibility(View.GONE);
                adViewHolder.mediaLogoLayout.setVisibility(View.VISIBLE);//聚合广告显示
                adViewHolder.adContainer.setVisibility(View.GONE);
                adViewHolder.mediaAdContainer.setVisibility(View.VISIBLE);
                List<View> clickListener = new ArrayList<>();
                clickListener.add(adViewHolder.mediaCoverImage);
                clickListener.add(adViewHolder.videoView);
                //绑定点击事件
                adViewHolder.mediaAdContainer.setTag(R.id.id_m_btn_list, clickListener);
                if (cachedNativeAd.isNativeVideoAd()) {
                    adViewHolder.videoView.setVisibility(View.VISIBLE);
                    adViewHolder.mediaCoverImage.setVisibility(View.GONE);
                } else {
                    adViewHolder.videoView.setVisibility(View.GONE);
                    adViewHolder.mediaCoverImage.setVisibility(View.VISIBLE);
                    ImageLoaderBK.loadUrl(adViewHolder.mediaCoverImage, bookList.get(position).getBookCoverUrl());
                }

                // The layout params object is changed in place and set back, so the 20 dp square
                // size takes effect.
                ViewGroup.LayoutParams layoutParams = adViewHolder.mediaLogoLayout.getLayoutParams();
                layoutParams.width = AppCommonUtils.dipToPixel(20);
                layoutParams.height = AppCommonUtils.dipToPixel(20);
                adViewHolder.mediaLogoLayout.setLayoutParams(layoutParams);
                cachedNativeAd.bindView(activity, adViewHolder.mediaAdContainer, cachedNativeAd.adPosItem.adPosLocal);

            } else {
                adViewHolder.logoImage.setVisibility(View.VISIBLE);
                adViewHolder.mediaLogoLayout.setVisibility(View.GONE);
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
                adViewHolder.mediaAdContainer.setVisibility(View.GONE);
                // The ad supplies its own video view, which may still be attached to a holder from
                // an earlier bind. Android allows a view only one parent, so the view is detached
                // from any old parent after the container is emptied, then added here.
                View videoView = cachedNativeAd.getVideoView(activity);
                if (cachedNativeAd.isNativeVideoAd() && videoView != null) {  // 显示视频
                    adViewHolder.videoContainer.setVisibility(View.VISIBLE);
                    adViewHolder.videoClickArea.setVisibility(View.VISIBLE);
                    adViewHolder.coverImage.setVisibility(View.GONE);
                    adViewHolder.videoContainer.removeAllViews();
                    ViewParent parent = videoView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(videoView);
                    }
                    adViewHolder.videoContainer.addView(videoView);//显示视频
                    // Any child with id id_gdt_ad_container left inside adContainer is removed
                    // before the container is bound again.
                    View gdtVideoView = adViewHolder.adContainer.findViewById(com.welvodor.breader.commonlib.R.id.id_gdt_ad_container);
                    if (gdtVideoView != null) {
                        adViewHolder.adContainer.removeView(gdtVideoView);
                    }

                    // The click area, cover and video container are tagged on adContainer under
                    // id_csj_btn_list before bindView receives it.
                    List<View> clickListener = new ArrayList<>();
                    clickListener.add(adViewHolder.videoClickArea);
                    clickListener.add(adViewHolder.coverImage);
                    clickListener.add(adViewHolder.videoContainer);
                    // 绑定（视频区域、视频区域、）广告点击区域
                    adViewHolder.adContainer.setTag(com.welvodor.breader.bookview.R.id.id_csj_btn_list, clickListener);
                    cachedNativeAd.bindView(adViewHolder.adContainer, cachedNativeAd.adPosItem.adPosLocal);
                } else {
                    adViewHolder.videoClickArea.setVisibility(View.GONE);
                    adViewHolder.videoContainer.setVisibility(View.GONE);
                    adViewHolder.coverImage.setVisibility(View.VISIBLE);
                    ImageLoaderBK.loadUrl(adViewHolder.coverImage, bookList.get(position).getBookCoverUrl());
                    // advertiserId 8 binds with an explicit size of 96 by 130 dp; any other
                    // advertiser binds without one.
                    if (cachedNativeAd.adPosItem != null && cachedNativeAd.adPosItem.advertiserId == 8) {
                        cachedNativeAd.bindViewWithSize(adViewHolder.adContainer,
                                AppCommonUtils.dipToPixel(96), AppCommonUtils.dipToPixel(130), cachedNativeAd.adPosItem.adPosLocal);
                    } else {
                        cachedNativeAd.bindView(adViewHolder.adContainer, cachedNativeAd.adPosItem.adPosLocal);
                    }
                }
                // For NativeAdInfo entries, the bind reports the AD_BOOKSHELF_EXPOSURE statistic
                // with InteractionType set to app or landing. The container click reports that
                // same statistic under the same name before opening mLinkUrl through the app's
                // scheme navigation. Their advertiser logo is hidden, while other ads show the
                // logo resource the ad returns.
                if (cachedNativeAd instanceof NativeAdInfo) {
                    final NativeAdInfo adInfo = (NativeAdInfo) cachedNativeAd;
                    AdConfigModel.AdPosItem adPosItem = adInfo.adPosItem;
                    if (adPosItem != null) {
                        adPosItem.putStatParam("InteractionType", adInfo.isAppAd() ? "app": "landing");
                        AdManager.adStatistics("AD_BOOKSHELF_EXPOSURE", adPosItem);
                    }
                    adViewHolder.adContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdConfigModel.AdPosItem adPosItem = adInfo.adPosItem;
                            if (adPosItem != null) {
                                adPosItem.putStatParam("InteractionType", adInfo.isAppAd() ? "app": "landing");
                                AdManager.adStatistics("AD_BOOKSHELF_EXPOSURE", adPosItem);
                            }
                            NavigationUtils.navigationBreaderScheme(adInfo.mLinkUrl, "");
                        }
                    });
                    adViewHolder.logoImage.setVisibility(View.GONE);
                } else {
                    adViewHolder.logoImage.setVisibility(View.VISIBLE);
                    adViewHolder.logoImage.setImageResource(cachedNativeAd.getAdvertiserLogo());
                }

                // The ad tag and its background follow the static config flag, but the tag is
                // hidden whenever the entry has no cover URL.
                if (AppStaticConfigManager.getInstance().showBookShelfAdText()) {
                    adViewHolder.adTagText.setVisibility(View.VISIBLE);
                    adViewHolder.adBgLayout.setBackground(activity.getResources().getDrawable(R.drawable.bk_bookshelf_ad_tag_bg));
                } else {
                    adViewHolder.adTagText.setVisibility(View.GONE);
                    adViewHolder.adBgLayout.setBackground(null);
                }
                if (TextUtils.isEmpty(bookList.get(position).getBookCoverUrl())) {
                    adViewHolder.adTagText.setVisibility(View.GONE);
                }
            }
            // Exposure is logged on every bind, so a slot that scrolls back into view and is
            // rebound logs again. The slot events use the same position 0 and 5 rule as the click
            // callback.
            LogInfoHelper.getInstance().geneLog(cachedNativeAd, "5", "1");
            if (position == 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "第一个广告位");
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_NORMAL_MODE_AD_EXCEPTION", map);
                KpEventManager.getInstance().adExposureEvent("bookshelf_page", "1");
            } else if (position == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "第二个广告位");
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_NORMAL_MODE_AD_EXCEPTION", map);
                KpEventManager.getInstance().adExposureEvent("bookshelf_page", "2");
            }
        } else if (holder instanceof AddBookViewHolder) {
            // The footer uses the shared itemClickListener, which acts only when the clicked
            // view's id matches one it checks.
            holder.itemView.setOnClickListener(itemClickListener);
        } else if (holder instanceof RecommendViewHolder) {
            RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
            // Position 0 is the action header, so recommended row p reads index p - 1. The same
            // position is stored under tag_position so itemClickListener can map a click back the
            // same way.
            final BookInfo bookInfo = recommendModel.bookInfoList.get(position - 1);
            Glide.with(activity)
                    .load(bookInfo.bookCoverUrl)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .transform(new BitmapTransformation[]{
                            new CenterCrop(AppContextHolder.globalContext),
                            new GlideRoundTransform(AppContextHolder.globalContext, 2)
                    })
                    .into(viewHolder.coverImage);
            viewHolder.titleText.setText(bookInfo.bookName);
            viewHolder.authorText.setText(bookInfo.author);
            viewHolder.itemView.setOnClickListener(itemClickListener);
            viewHolder.itemView.setTag(R.id.tag_position, position);

            // Carriage returns and newlines are removed from the intro. The classify, popularity
            // and label tags are hidden when empty, and the fourth tag shows serial or finished
            // status.
            viewHolder.introText.setText(bookInfo.intro.replaceAll("\r|\n", ""));
            setTextOrHide(viewHolder.tag1Text, bookInfo.classify);
            setTextOrHide(viewHolder.tag2Text, bookInfo.popularity);
            setTextOrHide(viewHolder.tag3Text, bookInfo.firstLabel);
            if (bookInfo.isSerial) {
                setTextOrHide(viewHolder.tag4Text, "连载");
            } else {
                setTextOrHide(viewHolder.tag4Text, "完结");
            }
        } else if (holder instanceof RecommendActionViewHolder) {
            RecommendActionViewHolder viewHolder = (RecommendActionViewHolder) holder;
            viewHolder.leadToStoreLayout.setOnClickListener(itemClickListener);
            final ImageView refreshIcon = viewHolder.refreshIcon;
            // Clears any animation left on a recycled icon. On a refresh tap the refresh request
            // is made from the AnimationHelper end callback, so it comes after the icon animation.
            refreshIcon.clearAnimation();
            viewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_GOCHANGE_CLICK");
                    BookShelfEvent.trackBookShelfGoChangeClickEvent();
                    new AnimationHelper(activity, refreshIcon)
                            .setmCallback(new AnimationHelper.OnAnimCallback() {
                                @Override
                                public void onAnimEnd() {
                                    if (itemListener != null) {
                                        itemListener.onBookshelfRecommendRefresh();
                                    }
                                }
                            });
                }
            });
            viewHolder.historyLayout.setOnClickListener(itemClickListener);
        } else if (holder instanceof BookshelfListAdViewHolder) {
            // 广告
            final BookshelfListAdViewHolder adViewHolder = (BookshelfListAdViewHolder) holder;
            // Same flow as the single-column ad, with these differences: for advertiserId 4096 the
            // container is bound before the video or cover view is chosen. A video ad from other
            // advertisers is bound on videoClickArea rather than adContainer, with no tagged click
            // list. advertiserId 8 gets a 51 by 68 dp size.
            final BookInfo adBook = bookList.get(position);
            if (adBook == null) return;
            adViewHolder.adContainer.setVisibility(View.VISIBLE);

            final CachedNativeAd cachedNativeAd = adBook.bookShelfAd;
            if (cachedNativeAd == null) return;
            if (cachedNativeAd != null && cachedNativeAd.mTitle != null) {
                adViewHolder.titleText.setText(adBook.bookShelfAd.mTitle);
            } else {
                adViewHolder.titleText.setText("");
            }
            if (adBook.bookShelfAd != null && adBook.bookShelfAd.mDesc != null) {
                adViewHolder.descText.setText(adBook.bookShelfAd.mDesc);
            } else {
                adViewHolder.descText.setText("");
            }
            // 书架广告点击
            cachedNativeAd.setClickListener(new AdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    // 上报点击事件
                    if (position == 0) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("position", "第一个广告位");
                        EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_LIST_MODE_AD_CLICK", map);
                        KpEventManager.getInstance().adClickEvent("bookshelf_page", "1");
                    } else if (position == 5) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("position", "第二个广告位");
                        EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_LIST_MODE_AD_CLICK", map);
                        KpEventManager.getInstance().adClickEvent("bookshelf_page", "2");
                    }
                    LogInfoHelper.getInstance().geneLog(cachedNativeAd, "5", "2");
                }
            });
            //绘制视频
            if (cachedNativeAd.adPosItem.advertiserId == 4096) {
                adViewHolder.adTagText.setVisibility(View.GONE);
                adViewHolder.adBgLayout.setBackground(null);
                cachedNativeAd.bindView(activity, adViewHolder.adContainer, cachedNativeAd.adPosItem.adPosLocal);
                if (cachedNativeAd.isNativeVideoAd()) {
                    adViewHolder.videoView.setVisibility(View.VISIBLE);
                    adViewHolder.videoContainer.setVisibility(View.GONE);
                    adViewHolder.coverImage.setVisibility(View.GONE);
                } else {
                    adViewHolder.videoView.setVisibility(View.GONE);
                    adViewHolder.videoContainer.setVisibility(View.GONE);
                    adViewHolder.coverImage.setVisibility(View.VISIBLE);
                    ImageLoaderBK.loadUrl(adViewHolder.coverImage, bookList.get(position).getBookCoverUrl());
                }
            } else {
                View videoView = cachedNativeAd.getVideoView(activity);
                if (cachedNativeAd.isNativeVideoAd() && videoView != null) {  // 显示视频
                    adViewHolder.videoContainer.setVisibility(View.VISIBLE);
                    adViewHolder.videoClickArea.setVisibility(View.VISIBLE);
                    adViewHolder.coverImage.setVisibility(View.GONE);
                    adViewHolder.videoContainer.removeAllViews();
                    ViewParent parent = videoView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(videoView);
                    }
                    adViewHolder.videoContainer.addView(videoView);//显示视频
                    View gdtVideoView = adViewHolder.adContainer.findViewById(com.welvodor.breader.commonlib.R.id.id_gdt_ad_container);
                    if (gdtVideoView != null) {
                        adViewHolder.adContainer.removeView(gdtVideoView);
                    }

                    cachedNativeAd.bindView(adViewHolder.videoClickArea, cachedNativeAd.adPosItem.adPosLocal);
                } else {
                    adViewHolder.videoClickArea.setVisibility(View.GONE);
                    adViewHolder.videoContainer.setVisibility(View.GONE);
                    adViewHolder.coverImage.setVisibility(View.VISIBLE);
                    ImageLoaderBK.loadUrl(adViewHolder.coverImage, bookList.get(position).getBookCoverUrl());
                    if (cachedNativeAd.adPosItem != null && cachedNativeAd.adPosItem.advertiserId == 8) {
                        cachedNativeAd.bindViewWithSize(adViewHolder.adContainer,
                                AppCommonUtils.dipToPixel(51), AppCommonUtils.dipToPixel(68), cachedNativeAd.adPosItem.adPosLocal);
                    } else {
                        cachedNativeAd.bindView(adViewHolder.adContainer, cachedNativeAd.adPosItem.adPosLocal);
                    }
                }
                if (cachedNativeAd instanceof NativeAdInfo) {
                    final NativeAdInfo adInfo = (NativeAdInfo) cachedNativeAd;
                    AdConfigModel.AdPosItem adPosItem = adInfo.adPosItem;
                    if (adPosItem != null) {
                        adPosItem.putStatParam("InteractionType", adInfo.isAppAd() ? "app": "landing");
                        AdManager.adStatistics("AD_BOOKSHELF_EXPOSURE", adPosItem);
                    }
                    adViewHolder.adContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdConfigModel.AdPosItem adPosItem = adInfo.adPosItem;
                            if (adPosItem != null) {
                                adPosItem.putStatParam("InteractionType", adInfo.isAppAd() ? "app": "landing");
                                AdManager.adStatistics("AD_BOOKSHELF_EXPOSURE", adPosItem);
                            }
                            NavigationUtils.navigationBreaderScheme(adInfo.mLinkUrl, "");
                        }
                    });
                    adViewHolder.logoImage.setVisibility(View.GONE);
                } else {
                    adViewHolder.logoImage.setVisibility(View.VISIBLE);
                    adViewHolder.logoImage.setImageResource(cachedNativeAd.getAdvertiserLogo());
                }
                if (AppStaticConfigManager.getInstance().showBookShelfAdText()) {
                    adViewHolder.adTagText.setVisibility(View.VISIBLE);
                    adViewHolder.adBgLayout.setBackground(activity.getResources().getDrawable(R.drawable.bk_bookshelf_ad_tag_bg));
                } else {
                    adViewHolder.adTagText.setVisibility(View.GONE);
                    adViewHolder.adBgLayout.setBackground(null);
                }
                if (TextUtils.isEmpty(bookList.get(position).getBookCoverUrl())) {
                    adViewHolder.adTagText.setVisibility(View.GONE);
                }
            }
            // Exposure and slot events here reuse the single-column event names.
            LogInfoHelper.getInstance().geneLog(cachedNativeAd, "5", "1");
            if (position == 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "第一个广告位");
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_NORMAL_MODE_AD_EXCEPTION", map);
                KpEventManager.getInstance().adExposureEvent("bookshelf_page", "1");
            } else if (position == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "第二个广告位");
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_NORMAL_MODE_AD_EXCEPTION", map);
                KpEventManager.getInstance().adExposureEvent("bookshelf_page", "2");
            }
        } else if (holder instanceof AddBookListViewHolder) {
            holder.itemView.setOnClickListener(itemClickListener);
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            // While firstLoad is true the empty image stays hidden and unreported; after it is
            // cleared, each bind of the placeholder shows the image and sends the no-books event.
            if (firstLoad) {
                viewHolder.emptyImage.setVisibility(View.GONE);
            } else {
                viewHolder.emptyImage.setVisibility(View.VISIBLE);
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_NO_BOOKS_EXCEPTION");
            }
        }

    }

    /**
     * ViewHolder 点击事件
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        // Shared by both footers, the recommended rows and the header's store and history areas.
        // It dispatches on the clicked view id, and each branch also needs itemListener to be set;
        // the two store ids lead to the same callback and events.
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_lead_to_store && itemListener != null) {
                itemListener.onLeadToStore();
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_GOSTORY_CLICK");
                BookShelfEvent.trackBookShelfGoStoreClickEvent();
            }
            if (v.getId() == R.id.bookshelf_normal_lead_to_store && itemListener != null) {
                itemListener.onLeadToStore();
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_GOSTORY_CLICK");
                BookShelfEvent.trackBookShelfGoStoreClickEvent();
            }
            // 推荐书籍点击
            if (v.getId() == R.id.bookshelf_recommend_item && itemListener != null) {
                // tag_position was set in onBindViewHolder for this row; subtracting 1 skips the
                // action header.
                int position = (int) v.getTag(R.id.tag_position);
                BookInfo bookInfo = recommendModel.bookInfoList.get(position - 1);
                itemListener.onBookshelfRecommendItemClick(bookInfo);
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_EMPTY_RECOMMEND_BOOK_CLICK", "bookId", bookInfo.getBookId());
                BookShelfEvent.trackBookShelfEmptyRecommendBookClickEvent(bookInfo.getBookId());
            }
            // 阅读历史
            if (v.getId() == R.id.ll_history && itemListener != null) {
                itemListener.onLeadToHistory();
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOKSHELF_HISTORY_CLICK");
                PageElementClickEvent.trackReadHistoryClickEvent("阅读历史","书架");
            }
        }
    };

    /**
     * 长按开始编辑
     *
     * @param listHolder listHolder
     * @param v   v
     */
    private void onLongPressItem(BookshelfListViewHolder listHolder, View v,
                                 RecyclerView.ViewHolder holder, int position, @NonNull BookInfo book) {
        // List-layout twin of the single-column long press. Outside edit mode it enters edit mode,
        // finds the book again by identity because the ads were just removed, pre-selects it and
        // returns after one onLongDrag call. If the book isn't found, or edit mode was already on
        // (which starts a drag), onLongDrag runs at the end instead.
        if (!shelfEdit) {
            startEditMode();
            if (bookList != null && bookList.size() > 0) {
                int index = bookList.indexOf(book);
                if (index != -1) {
                    listHolder.editCheckBox.setChecked(true);
                    bookList.get(index).setSelect(true);
                    if (itemListener != null) {
                        itemListener.onLongDrag(v, position);
                    }
                    updateSelectState();
                    return;
                }
            }
        } else {
            itemTouchHelper.startDrag(holder);
        }
        if (itemListener != null) {
            itemListener.onLongDrag(v, position);
        }
    }

    /**
     * null and "" both hide the view, since TextUtils.isEmpty treats them alike.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Drag move callback from ItemTouchAdapter. The data move runs first, so the list already
     * matches the positions that notifyItemMoved announces.
     */
    @Override
    public void onItemMove(int from, int to) {
        // 排序
        onSwitchMove(from, to, false);
        notifyItemMoved(from, to);
    }

    /**
     * Converts the adapter index to an index without ads, strips all ads, moves the book, gives it
     * a time relative to its new neighbour, and saves only that book. Empty lists and out-of-range
     * from values return with nothing changed.
     */
    public void onSwitchMove(int from, int to, boolean bDaoxu) {
        if (bookList == null || bookList.isEmpty()) return;
        if (from < 0 || from >= bookList.size()) return;

        // 去掉广告后的真实位置
        int realFrom = from;
        // Each ad entry before from lowers the index by one, never below 0. Example: with an ad at
        // index 0 and from = 3, realFrom becomes 2, which is the same book's index once
        // deleteAllAd has removed the ad.
        int nextFrom = 0;
        for (int i = nextFrom; i < from; ++i) {
            if (bookList.get(i) != null && bookList.get(i).isBookShelfAd) {
                if (realFrom > 0) {
                    realFrom--;
                }
            }
        }

        // deleteAllAd also redraws, so the move below works on a list with no ads.
        deleteAllAd();

        BookInfo movedBookInfo = bookList.get(realFrom);
        bookList.remove(realFrom);
        // Moving to the top stamps the current time. Otherwise the book takes the time of the
        // entry now at to - 1 minus one second; for example a neighbour at 10:00:05 gives 10:00:04
        // on the same day. If that time fails to parse, the book keeps its old time but is still
        // moved.
        if (to == 0) {
            movedBookInfo.setTime(AppCommonUtils.getCurrentDateTime());
        } else {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                long newTime = format.parse(bookList.get(to - 1).getTime()).getTime();
                newTime = newTime - 1000;
                movedBookInfo.setTime(format.format(new Date(newTime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        bookList.add(to, movedBookInfo);

        // Only the moved book is written back through addShelfHistoryList, wrapped in a one-item
        // list.
        ArrayList<BookInfo> list = new ArrayList<>();
        list.add(movedBookInfo);
        BookShelfManager.getInstance().addShelfHistoryList(list);
    }

    /**
     * Returns early on an empty list. After deleting, an empty shelf calls onEmpty, asks for
     * recommendations and leaves edit mode, so itemListener must be set by then. A shelf that
     * still has books stays in edit mode, so refreshShelf's ad insertion returns early and no ads
     * come back here.
     */
    public void deleteSelect() {
        if (bookList == null || bookList.size() == 0) {
            return;
        }
        removeSelectedBooks(bookList.iterator());
        if (bookList == null || bookList.size() == 0) {
            itemListener.onEmpty();
            itemListener.onBookshelfRecommendRefresh();
            shelfEdit = false;
        }
        refreshShelf();
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Marks every entry selected and reports the full list size as the count; unlike
        // updateSelectState it does not call allSelect.
        for (int i = 0; i < bookList.size(); i++) {
            if (!bookList.get(i).isSelect()) {
                bookList.get(i).setSelect(true);
            }
        }
        int selectNum = 0;
        if (bookList != null && bookList.size() > 0) {
            selectNum = bookList.size();
        }
        selectCallback.setAllSelectNum(selectNum);
        notifyDataSetChanged();
    }

    /**
     * 取消全选
     */
    public void unSelectAll() {
        //获取列表所有item，并将其isSelected属性置为false
        for (int i = 0; i < bookList.size(); i++) {
            if (bookList.get(i).isSelect()) {
                bookList.get(i).setSelect(false);
            }
        }
        // Every select flag was just cleared, so zero is reported through setUnSelectNum before
        // the redraw.
        selectCallback.setUnSelectNum();
        notifyDataSetChanged();
    }

    /**
     * Recounts selections over the whole list. allSelect fires only when the list is non-empty and
     * every entry is selected, otherwise unSelect fires, and the count is passed afterwards in
     * both cases. Example: 3 books with 2 selected gives unSelect and setSelectNum(2).
     */
    private void updateSelectState() {
        boolean isAllSelected = false;
        int selectNum = 0;
        if (bookList != null && bookList.size() > 0) {
            isAllSelected = true;
            for (BookInfo bookInfo : bookList) {
                if (!bookInfo.isSelect()) {
                    isAllSelected = false;
                } else {
                    selectNum++;
                }
            }
        }
        if (isAllSelected) {
            if (selectCallback != null) {
                selectCallback.allSelect();
            }
        } else {
            if (selectCallback != null) {
                selectCallback.unSelect();
            }
        }
        if (selectCallback != null) {
            selectCallback.setSelectNum(selectNum);
        }
    }

    /**
     * Edit mode shows the books alone; otherwise one footer row follows them. With no books,
     * recommendations add one header row, and with neither a single placeholder row is shown.
     * Example: 6 entries give 7 rows outside edit mode and 6 inside it; 10 recommendations give
     * 11.
     */
    @Override
    public int getItemCount() {
        // 指定向 RecyclerView 提供的项数. 包括: 书籍列表, 【带书城引导】
        if (bookList != null && bookList.size() > 0) {
            if (shelfEdit) {
                return bookList.size();
            }
            return bookList.size() + 1;
        } else {
            if (recommendModel != null && recommendModel.bookInfoList.size() > 0) {
                // 展示推荐列表
                return recommendModel.bookInfoList.size() + 1;
            }
        }
        return 1;
    }

    /**
     * Returns true when an ad entry is found at any index, scanning from 0 and stopping at the
     * first; returns false for a null or empty list.
     */
    public boolean isFirstPositionAd() {
        if (bookList == null) return false;
        int size = bookList.size();
        if (size <= 0) return false;
        boolean firstIsAd = false;
        for (int i = 0; i < size; ++i) {
            if (bookList.get(i).isBookShelfAd) {
                firstIsAd = true;
                break;
            }
        }
        return firstIsAd;
    }

    /**
     * 相关ViewHolder类定义
     */
    class NormalViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        private ImageView coverImage;
        private ImageView markImage;
        private TextView titleText;
        private ImageView unreadDot;
        private CheckBox editCheckBox;
        private TextView chapterInfoText;
        private OpenBookView openBookView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.history_scroll_iv);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            editCheckBox = (CheckBox) itemView.findViewById(R.id.history_scroll_edit_iv);
            openBookView = (OpenBookView) itemView.findViewById(R.id.history_scroll_anim_bg);
            markImage = itemView.findViewById(R.id.history_mark);
            chapterInfoText = (TextView) itemView.findViewById(R.id.tv_bk_shelf_chapter_info);
            unreadDot = (ImageView) itemView.findViewById(R.id.iv_read_dot);
        }

        /**
         * Both drag callbacks set the cover background to the same bundled image.
         */
        @Override
        public void onItemFinish() {
            coverImage.setBackgroundResource(R.mipmap.bk_history_item_bg);
        }

        @Override
        public void onItemSelected() {
            coverImage.setBackgroundResource(R.mipmap.bk_history_item_bg);
        }
    }

    /**
     * Holds both ad layouts of the single-column ad row: mediaAdContainer with its own cover,
     * video view and logo frame for advertiserId 4096, and adContainer with a video container,
     * click area and logo for the others. Each bind shows one container and hides the other.
     */
    class NormalAdViewHolder extends RecyclerView.ViewHolder {
        private TTNativeAdView mediaAdContainer;
        private ViewGroup adContainer;
        private ImageView coverImage;
        private ImageView mediaCoverImage;
        private TextView titleText;
        private TextView descText;
        private TextView adTagText;
        private TTMediaView videoView;
        private RelativeLayout videoContainer;
        private FrameLayout mediaLogoLayout;
        private FrameLayout videoClickArea;
        private ImageView logoImage;
        private LinearLayout adBgLayout;
        private ImageView closeButton;

        public NormalAdViewHolder(View itemView) {
            super(itemView);
            mediaAdContainer = (TTNativeAdView) itemView.findViewById(R.id.normal_shelf_m_ad_container);
            adContainer = (ViewGroup) itemView.findViewById(R.id.normal_shelf_ad_container);
            coverImage = (ImageView) itemView.findViewById(R.id.book_shelf_ad_img);
            mediaCoverImage = (ImageView) itemView.findViewById(R.id.book_shelf_m_ad_img);
            videoView = (TTMediaView) itemView.findViewById(R.id.book_shelf_ad_tt_video);
            titleText = (TextView) itemView.findViewById(R.id.book_shelf_ad_tv_title);
            descText = (TextView) itemView.findViewById(R.id.tv_ad_des);
            adTagText = (TextView) itemView.findViewById(R.id.book_shelf_ad_tv_ad_text);
            videoContainer = (RelativeLayout) itemView.findViewById(R.id.book_shelf_ad_video);
            mediaLogoLayout = (FrameLayout) itemView.findViewById(R.id.book_shelf_m_ad_logo);
            videoClickArea = (FrameLayout) itemView.findViewById(R.id.book_shelf_ad_ad_video_click);
            logoImage = (ImageView) itemView.findViewById(R.id.book_shelf_ad_iv_ad_logo);
            adBgLayout = (LinearLayout) itemView.findViewById(R.id.book_shelf_ad_ll_ad_bg);
            closeButton = (ImageView) itemView.findViewById(R.id.iv_close_ad);
        }
    }

    /**
     * Footer row with no views of its own; its click goes through itemClickListener.
     */
    class AddBookViewHolder extends RecyclerView.ViewHolder {
        public AddBookViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Placeholder row, created when there are neither books nor recommendations.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView emptyImage;
        public EmptyViewHolder(View itemView) {
            super(itemView);

            emptyImage = itemView.findViewById(R.id.img_list_empty);
        }
    }

    /**
     * One recommended book row, shown on an empty shelf.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView authorText;
        TextView introText;
        TextView tag1Text;
        TextView tag2Text;
        TextView tag3Text;
        TextView tag4Text;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            authorText = (TextView) itemView.findViewById(R.id.tv_author);
            introText = (TextView) itemView.findViewById(R.id.tv_intro);
            tag1Text = (TextView) itemView.findViewById(R.id.tv_tag1);
            tag2Text = (TextView) itemView.findViewById(R.id.tv_tag2);
            tag3Text = (TextView) itemView.findViewById(R.id.tv_tag3);
            tag4Text = (TextView) itemView.findViewById(R.id.tv_tag4);
        }
    }

    /**
     * Header of the recommendation list, with refresh, store and history areas.
     */
    class RecommendActionViewHolder extends RecyclerView.ViewHolder {
        View refreshLayout;
        View leadToStoreLayout;
        ImageView refreshIcon;
        View historyLayout;

        public RecommendActionViewHolder(View itemView) {
            super(itemView);
            refreshLayout = itemView.findViewById(R.id.ll_refresh);
            leadToStoreLayout = itemView.findViewById(R.id.ll_lead_to_store);
            refreshIcon = (ImageView) itemView.findViewById(R.id.iv_refresh);
            historyLayout = itemView.findViewById(R.id.ll_history);
        }
    }

    /**
     * 广告、引导view、 viewHolder
     */
    class BookshelfListAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * List-layout ad row. Unlike the single-column row it has one container, adContainer, used
         * for every advertiser, and no close button.
         */
        private TTNativeAdView adContainer;
        private ImageView coverImage;
        private TextView titleText;
        private TextView descText;
        private TextView adTagText;
        private TTMediaView videoView;
        private RelativeLayout videoContainer;
        private FrameLayout videoClickArea;
        private ImageView logoImage;
        private LinearLayout adBgLayout;

        public BookshelfListAdViewHolder(View itemView) {
            super(itemView);
            adContainer = (TTNativeAdView) itemView.findViewById(R.id.book_shelf_ad_history_scroll_container);
            coverImage = (ImageView) itemView.findViewById(R.id.book_shelf_ad_img);
            videoView = (TTMediaView) itemView.findViewById(R.id.book_shelf_ad_tt_video);
            titleText = (TextView) itemView.findViewById(R.id.book_shelf_ad_tv_title);
            descText = (TextView) itemView.findViewById(R.id.tv_ad_des);
            adTagText = (TextView) itemView.findViewById(R.id.book_shelf_ad_tv_ad_text);
            videoContainer = (RelativeLayout) itemView.findViewById(R.id.book_shelf_ad_video);
            videoClickArea = (FrameLayout) itemView.findViewById(R.id.book_shelf_ad_ad_video_click);
            logoImage = (ImageView) itemView.findViewById(R.id.book_shelf_ad_iv_ad_logo);
            adBgLayout = (LinearLayout) itemView.findViewById(R.id.book_shelf_ad_ll_ad_bg);
        }
    }

    /**
     * 横滑书籍列表 - ViewHolder
     */
    class BookshelfListViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        /**
         * Views of one list-layout book row, including the last-read label and the new-chapter
         * text that only this layout has.
         */
        private ImageView coverImage;
        private ImageView markImage;
        private TextView titleText;
        private TextView lastReadText;
        private CheckBox editCheckBox;
        private TextView chapterInfoText;
        private TextView newChapterText;
        private OpenBookView openBookView;

        public BookshelfListViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.history_scroll_iv);
            markImage = itemView.findViewById(R.id.history_mark);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            editCheckBox = (CheckBox) itemView.findViewById(R.id.history_scroll_edit_iv);
            chapterInfoText = (TextView) itemView.findViewById(R.id.tv_bk_shelf_chapter_info);
            lastReadText = (TextView) itemView.findViewById(R.id.tv_last_read);
            openBookView = (OpenBookView) itemView.findViewById(R.id.history_scroll_anim_bg);
            newChapterText = (TextView) itemView.findViewById(R.id.tv_bk_shelf_new_chapter);
        }

        @Override
        public void onItemFinish() {
            coverImage.setBackgroundResource(R.mipmap.bk_history_item_bg);
        }

        @Override
        public void onItemSelected() {
            coverImage.setBackgroundResource(R.mipmap.bk_history_item_bg);
        }
    }

    /**
     * 列表底部去书城 - ViewHolder
     */
    class AddBookListViewHolder extends RecyclerView.ViewHolder {

        /**
         * List-layout footer; its click is handled by itemClickListener.
         */
        public AddBookListViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Clears all selections, leaves edit mode and redraws, then compares ids with the snapshot
     * from startEditMode. Ads removed when edit mode started are not put back here.
     */
    public void finishEditMode() {
        for (int i = 0; i < bookList.size(); i++) {
            if (bookList.get(i).isSelect()) {
                bookList.get(i).setSelect(false);
            }
        }
        shelfEdit = false;
        notifyDataSetChanged();
        reportEditedBooks();
    }

    public void setOnShelfItemListener(OnShelfItemListener listener) {
        itemListener = listener;
    }

    /**
     * Ads are removed before the redraw and before the id snapshot, so both the edit rows and the
     * snapshot contain books only.
     */
    public void startEditMode() {
        shelfEdit = true;
        deleteAllAd();
        notifyDataSetChanged();
        recordEditBookIds();
    }

    public boolean isEditMode() {
        return shelfEdit;
    }

    /**
     * Sets the flag without redrawing or touching ads, so callers must notify on their own.
     */
    public void setShelfEdit(boolean shelfEdit) {
        this.shelfEdit = shelfEdit;
    }

    public boolean getShelfEdit() {
        return shelfEdit;
    }

    /**
     * Returns the live list, ad entries included; changes made through it affect this adapter
     * directly.
     */
    public List<BookInfo> getMyChannelList() {
        return bookList;
    }

    /**
     * 设置书籍列表(完整的全量列表, 指针引用. 外层勿动)
     *
     * @param list 书籍
     */
    public void setNormalList(List<BookInfo> list) {
        // Keeps the caller's list itself, so ads that refreshShelf inserts also land in the
        // caller's list. Edit mode is dropped without clearing select flags. Once the mark helper
        // reports success, the shelf is refreshed again, which repeats the ad insertion.
        shelfEdit = false;
        bookList = list;
        refreshShelf();

        markHelper.requestUpdateInfo(activity, list, new BookshelfMarkHelper.BookUpdateRequestListener() {
            @Override
            public void success() {
                refreshShelf();
            }
        });
    }


    /**
     * 插入广告到指定位置
     */
    private void insertDefaultAds() {
        // Places ads already held by BookShelfAdManager at index 0 (position id 238) and index 5
        // (position id 239), inserting or replacing. It does nothing in edit mode, on an empty
        // list or when the manager's ad map is empty. A repeat call replaces ads that sit at index
        // 0 and 5 instead of adding more.
        if (shelfEdit) {
            return;
        }
        if (bookList == null || bookList.isEmpty()) {
            return;
        }
        if (BookShelfAdManager.getInstance().mBookShelfAdMap.isEmpty()) {
            return;
        }
        // With fewer than 4 entries only the index-0 ad is placed.
        if (bookList.size() < 4) {
            BookInfo advInfo = BookShelfAdManager.getInstance().getDefaultBookInfoAd(238);
            if (advInfo == null) {
                return;
            }
            BookInfo bookInfo = bookList.get(0);
            if (!bookInfo.isBookShelfAd) {
                bookList.add(0, advInfo);
                return;
            }
            bookList.set(0, advInfo);
        } else {
            BookInfo advInfo = BookShelfAdManager.getInstance().getDefaultBookInfoAd(238);
            if (advInfo != null) {
                BookInfo bookInfo = bookList.get(0);
                if (!bookInfo.isBookShelfAd) {
                    bookList.add(0, advInfo);
                } else {
                    bookList.set(0, advInfo);
                }
            }
            advInfo = BookShelfAdManager.getInstance().getDefaultBookInfoAd(239);
            if (advInfo == null) {
                return;
            }
            // Any ad found after index 0 is first moved to index 5, so there is one candidate
            // there; index 5 is then replaced if it holds an ad, or receives the new ad. Example:
            // 5 books with no ads become 6 entries after the index-0 ad, and the second ad goes in
            // at index 5, giving 7 entries with ads at 0 and 5.
            if (bookList.size() >= 6) {
                // 把其余的广告移到第6位
                for (int i = 0; i < bookList.size(); ++i) {
                    if (i == 0) continue;
                    BookInfo bookInfo = bookList.get(i);
                    if (!bookInfo.isBookShelfAd) continue;
                    bookList.remove(i);
                    bookList.add(5, bookInfo);
                    break;
                }
                if (bookList.get(5).isBookShelfAd) {
                    bookList.set(5, advInfo);
                } else {
                    bookList.add(5, advInfo);
                }
            } else if (bookList.size() >= 5) {
                bookList.add(5, advInfo);
            }
        }
    }

    /**
     * 记录进入编辑模式时的书籍ID
     */
    private void recordEditBookIds() {
        // Taken after startEditMode has removed the ads, so only book ids are recorded.
        editStartBookIds = getCurrentBookIds();
    }

    /**
     * 上报结果
     */
    private void reportEditedBooks() {
        // Creates a BookshelfUpdateTask only when the current id string is non-empty and differs
        // from the snapshot. Entering and leaving edit mode without changes creates none, and
        // neither does an emptied shelf, since its string is empty.
        String current = getCurrentBookIds();
        if (!TextUtils.isEmpty(current) && !current.equals(editStartBookIds)) {
            new BookshelfUpdateTask(current);
        }
        editStartBookIds = null;
    }

    /**
     * Joins book ids with commas in list order, skipping entries whose id is empty; example: ids
     * a, empty, b give "a,b".
     */
    public String getCurrentBookIds() {
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (BookInfo info : this.bookList) {
            if (!isFirst && !TextUtils.isEmpty(info.bookId)) {
                sb.append(",");
            }
            isFirst = false;
            if (!TextUtils.isEmpty(info.bookId)) {
                sb.append(info.bookId);
            }
        }
        return sb.toString();
    }

    /**
     * 清理选中的书籍数据
     */
    private void removeSelectedBooks(Iterator<BookInfo> iterator) {
        // Walks the shared list through the caller's iterator so entries can be removed during the
        // loop. Selected ads are skipped. Each selected book is removed through
        // BookShelfManager.delShelfHistory, passed to the new-user recommendation helper and
        // removed from the list. The removed ids go together, comma-joined, into one
        // BookshelfDeleteTask, which is created only when at least one book was removed.
        StringBuilder bookIds = new StringBuilder();
        NewUserRecommendBookHelper helper = NewUserRecommendBookHelper.newInstance();
        boolean isFirst = true;
        while (iterator.hasNext()) {
            BookInfo bookInfo = iterator.next();
            if (bookInfo.isSelect()) {
                if (bookInfo.isBookShelfAd) continue;
                BookShelfManager.getInstance().delShelfHistory(bookInfo.getBookId());
                helper.checkBookId(bookInfo.getBookId());
                iterator.remove();
                if (!isFirst) {
                    bookIds.append(",");
                }
                isFirst = false;
                bookIds.append(bookInfo.bookId);
            }
        }
        if (!TextUtils.isEmpty(bookIds.toString())) {
            new BookshelfDeleteTask(bookIds.toString());
        }
    }

    /**
     * 数据刷新
     */
    private void refreshShelf() {
        // The only caller of insertDefaultAds; a non-empty list gets its ads placed before the
        // full redraw, while an empty list notifies onEmpty instead.
        if (bookList == null || bookList.size() == 0) {
            if (itemListener != null) {
                itemListener.onEmpty();
            }
        } else {
            insertDefaultAds();
        }
        notifyDataSetChanged();
    }

    /**
     * Reports the no-books event on each call and leaves edit mode; a null argument keeps the
     * previous model. The model is displayed only while bookList is empty.
     */
    public void setBookshelfRecommendModel(BookshelfRecommendModel recommendModel) {
        EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_SHELF_NO_BOOKS_EXCEPTION");
        shelfEdit = false;
        if (recommendModel != null) {
            this.recommendModel = recommendModel;
        }
        refreshShelf();
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    /**
     * Switches between the two layouts, starts a new ad fetch for the current list and redraws at
     * once; fetched ads arrive later through insertBookShelfAdDelayed.
     */
    public void setTypeMode(boolean typeMode) {
        this.typeMode = typeMode;
        //获取数据切换数据后刷新
        fetchBookshelfAd();
        notifyDataSetChanged();
    }

    /**
     * Returns without fetching when the activity is null or destroyed. Each position id reports
     * separately, either a loaded ad or, on failure, the manager's backup ad for that id if there
     * is one; both go through the delayed insert.
     */
    public void fetchBookshelfAd() {
        if (activity == null || activity.isDestroyed() || activity.isDestroyed()) {
            return;
        }
        BookShelfAdManager.getInstance().fetchBookShelfAd(bookList, activity, new BookShelfAdManager.AdListener() {
            @Override
            public void onFetchBookShelfAdSuccess(int positionId, BookInfo adBookInfo) {
                insertBookShelfAdDelayed(positionId, adBookInfo);
            }

            @Override
            public void onFetchBookShelfAdFail(int positionId, @Nullable AdConfigModel.AdPosItem adPosItem) {
                BookInfo backUpInfoAd = BookShelfAdManager.getInstance().getBackUpBookInfoAd(positionId);
                if (backUpInfoAd != null) {
                    insertBookShelfAdDelayed(positionId, backUpInfoAd);
                }
            }
        });
    }

    /**
     * Static handler on the main looper, shared by all adapter instances, so ad results from any
     * thread are applied on the UI thread, where list changes and notifies must run.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * After 200 ms it re-checks edit mode, the list and the ad map, which may have changed since
     * the fetch. With fewer than 4 entries, an ad for either position id goes to index 0.
     * Otherwise id 238 takes index 0 and then moves the first ad found after it to index 5, and id
     * 239 takes index 5 only when there are at least 6 entries, first moving any other ad there.
     * An id 239 result for a list of 4 or 5 entries is not inserted, though the list is still
     * redrawn.
     */
    private void insertBookShelfAdDelayed(final int posid, final BookInfo adBookInfo) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shelfEdit) {
                    return;
                }
                if (bookList == null || bookList.isEmpty()) {
                    return;
                }
                if (BookShelfAdManager.getInstance().mBookShelfAdMap.isEmpty()) {
                    return;
                }
                if (bookList.size() < 4) {
                    BookInfo bookInfo = bookList.get(0);
                    if (!bookInfo.isBookShelfAd) {
                        bookList.add(0, adBookInfo);
                    } else {
                        bookList.set(0, adBookInfo);
                    }
                } else {
                    if (posid == 238) {
                        BookInfo bookInfo = bookList.get(0);
                        if (bookInfo == null || !bookInfo.isBookShelfAd) {
                            bookList.add(0, adBookInfo);
                        } else {
                            bookList.set(0, adBookInfo);
                        }
                        for (int i = 0; i < bookList.size(); ++i) {
                            if (i == 0) continue;
                            bookInfo = bookList.get(i);
                            if (!bookInfo.isBookShelfAd) continue;
                            bookList.remove(i);
                            bookList.add(5, bookInfo);
                            break;
                        }
                    } else if (posid == 239 && bookList.size() >= 6) {
                        for (int i = 0; i < bookList.size(); ++i) {
                            if (i == 0) continue;
                            BookInfo bookInfo = bookList.get(i);
                            if (!bookInfo.isBookShelfAd) continue;
                            bookList.remove(i);
                            bookList.add(5, bookInfo);
                            break;
                        }
                        if (bookList.get(5).isBookShelfAd) {
                            bookList.set(5, adBookInfo);
                        } else {
                            bookList.add(5, adBookInfo);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }, 200);
    }
}
