/*
 * Library screen with a vertical list of top-level classify tags beside a two-column grid showing
 * the selected tag's content. loadClassify fetches a ClassifyListModel, and both adapters read
 * from that model and from selectedTagIndex. For that reason, every change to either one, whether
 * a successful load or a tag tap, is followed by notifyDataSetChanged on both adapters. The grid
 * shows the selected classify's operation banners first and its sub-classifies after them, and
 * tapping an item opens the matching book list. A failed load with no data inflates a retry view
 * from a ViewStub.
 */
package com.welvodor.breader.bookstore.view;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.ClassifyListTask;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ClassifyListModel;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LibraryActivity extends BKBaseFragmentActivity {
    private LayoutInflater layoutInflater;

    private RecyclerView tagRecyclerView;
    private TagAdapter tagAdapter;
    /**
     * Index into classifyList for the selected tag, starting at 0. Both adapters read it, and it
     * is not checked against the list size here.
     */
    private int selectedTagIndex = 0;

    /**
     * Null until the first successful load. While it is null, both adapters report zero items.
     */
    private ClassifyListModel classifyListModel;
    private ClassifyAdapter classifyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library_layout;
    }

    @Override
    protected void initView() {
        layoutInflater = getLayoutInflater();
        View divider = findViewById(R.id.actionbar_divider);
        divider.setVisibility(View.GONE);
        TextView titleView = (TextView) findViewById(R.id.actionbar_title);
        titleView.setText(R.string.library_activity_title);
        View backView = findViewById(R.id.actionbar_back);
        // The back button shares onItemClickListener, which dispatches on the tapped view's id.
        backView.setOnClickListener(onItemClickListener);

        tagAdapter = new TagAdapter();
        tagRecyclerView = findViewById(R.id.library_tag_recycler_view);
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tagRecyclerView.setAdapter(tagAdapter);

        classifyAdapter = new ClassifyAdapter();
        // The span-size lookup returns 1 for every position, so banners and sub-classify cards
        // each fill one of the two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        classifyRecyclerView = findViewById(R.id.classify_list_recycler_view);
        classifyRecyclerView.setLayoutManager(layoutManager);
        classifyRecyclerView.setAdapter(classifyAdapter);

        loadClassify();
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    private View emptyView;
    /**
     * If data has been loaded, the retry view is only hidden. Otherwise it is shown, and tapping
     * it runs loadClassify again.
     */
    private void showEmptyView() {
        if (classifyListModel != null) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            return;
        }

        // A ViewStub can be inflated only once, so the inflated view is kept in emptyView and
        // reused on later failures.
        if (emptyView == null) {
            ViewStub stub = findViewById(R.id.viewstub_empty_layout);
            emptyView = stub.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadClassify();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void loadClassify() {
        // The retry view is hidden while the request is in flight. fail shows it again only if no
        // model has ever loaded.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        new ClassifyListTask(this, getUserPath(), new RequestCallback() {
            @Override
            public void fail(String msg) {
                showEmptyView();
                AppCommonUtils.showToast(msg, false);
            }

            @Override
            public void success(Object data) {
                // The new model replaces the old one while selectedTagIndex is kept as it was, and
                // both lists rebind against it.
                classifyListModel = (ClassifyListModel) data;
                tagAdapter.notifyDataSetChanged();
                classifyAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public String getCurrentUserPath() {
        return "library";
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.actionbar_back) {
                finish();
            }

            // The tapped tag's position, stored by onBindViewHolder under R.id.tag_position,
            // becomes the selection. For example, tapping position 2 sets selectedTagIndex to 2,
            // row 2 rebinds with the selected view type, and the grid switches to
            // classifyList.get(2).
            if (viewId == R.id.rank_list_tag_item_layout) {
                selectedTagIndex = (Integer) v.getTag(R.id.tag_position);
                tagAdapter.notifyDataSetChanged();
                classifyAdapter.notifyDataSetChanged();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private class SelectedTagViewHolder extends RecyclerView.ViewHolder {

        public TextView tagName;

        public SelectedTagViewHolder(View view) {
            super(view);

            tagName = (TextView) view.findViewById(R.id.tv_rank_tag);
        }
    }

    private class UnselectedTagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagName;
        public View dividerBottom;

        public UnselectedTagViewHolder(View view) {
            super(view);

            tagName = (TextView) view.findViewById(R.id.tv_rank_tag);
            dividerBottom = view.findViewById(R.id.divider_bottom);
        }
    }

    private class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return classifyListModel == null ? 0 : classifyListModel.classifyList.size();
        }

        /**
         * View type 1 marks the selected row and 0 the others. onCreateViewHolder maps these to
         * the selected and unselected layouts, so a change of selection swaps the row's layout.
         */
        @Override
        public int getItemViewType(int position) {
            if (selectedTagIndex == position) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof UnselectedTagViewHolder) {
                UnselectedTagViewHolder unselectedTagViewHolder = (UnselectedTagViewHolder) holder;
                unselectedTagViewHolder.tagName.setText(classifyListModel.classifyList.get(position).classifyName);
                unselectedTagViewHolder.itemView.setOnClickListener(onItemClickListener);
                // Stores the position as an Integer tag, which the click handler reads back to
                // change the selection.
                unselectedTagViewHolder.itemView.setTag(R.id.tag_position, position);
                if (position == selectedTagIndex - 1) {
                    unselectedTagViewHolder.dividerBottom.setVisibility(View.INVISIBLE);
                } else {
                    unselectedTagViewHolder.dividerBottom.setVisibility(View.INVISIBLE);
                }

                unselectedTagViewHolder.itemView.setOnClickListener(onItemClickListener);
            }

            if (holder instanceof SelectedTagViewHolder) {
                SelectedTagViewHolder selectedTagViewHolder = (SelectedTagViewHolder) holder;
                selectedTagViewHolder.tagName.setText(classifyListModel.classifyList.get(position).classifyName);
                selectedTagViewHolder.itemView.setOnClickListener(onItemClickListener);
                // The selected row carries its position and listener too, so tapping it reselects
                // the same index and rebinds both lists.
                selectedTagViewHolder.itemView.setTag(R.id.tag_position, position);
                selectedTagViewHolder.itemView.setOnClickListener(onItemClickListener);

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new UnselectedTagViewHolder(layoutInflater.inflate(R.layout.rank_list_tag_item_unselect_layout, parent, false));
            }

            return new SelectedTagViewHolder(layoutInflater.inflate(R.layout.rank_list_tag_item_selected_layout, parent, false));
        }
    }

    private RecyclerView classifyRecyclerView;

    public static class ClassifyItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;
        public TextView totalNum;

        public ClassifyItemViewHolder(View view) {
            super(view);

            cover = view.findViewById(R.id.iv_classify_cover);
            title = view.findViewById(R.id.tv_classify_title);
            totalNum = view.findViewById(R.id.tv_classify_num);
        }
    }

    public static class ClassifyOperationViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ClassifyOperationViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.iv_cover);
        }
    }

    public static class ClassifyHeaderViewHolde extends RecyclerView.ViewHolder {
        TextView headerTextView;

        public ClassifyHeaderViewHolde(View view) {
            super(view);

            headerTextView = view.findViewById(R.id.tv_classify_header);
        }
    }

    /**
     * Positions from 0 up to the operation count are banners, and the rest are sub-classifies. For
     * example, with 2 operations and 5 sub-classifies there are 7 items, and position 4 maps to
     * subClassifyList.get(2).
     */
    private class ClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            if (classifyListModel == null) {
                return 0;
            }
            // The count covers only the selected classify, so changing selectedTagIndex changes
            // the grid's size.
            ClassifyListModel.Classify classify = classifyListModel.classifyList.get(selectedTagIndex);
            return classify.operationList.size() + classify.subClassifyList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is an operation banner and type 1 a sub-classify card. RecyclerView asks for
            // types only at valid positions, and the count is zero while the model is null.
            if (position < classifyListModel.classifyList.get(selectedTagIndex).operationList.size()) {
                return 0;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ClassifyListModel.Classify classify = classifyListModel.classifyList.get(selectedTagIndex);

            if (holder instanceof ClassifyHeaderViewHolde) {
                ClassifyHeaderViewHolde headerViewHolde = (ClassifyHeaderViewHolde) holder;
                // The header string resource is filled with the classify's total and new counts,
                // then rendered through Html.fromHtml so markup in the resource takes effect.
                String headerText = getString(R.string.classify_header_text, classify.totalNum, classify.newlyNum);
                headerViewHolde.headerTextView.setText(Html.fromHtml(headerText));
            }

            if (holder instanceof ClassifyOperationViewHolder) {
                ClassifyOperationViewHolder viewHolder = (ClassifyOperationViewHolder) holder;
                ClassifyListModel.OperationList operation = classify.operationList.get(position);
                // The same landscape placeholder is used while the banner loads and if it fails to
                // load.
                Glide.with(LibraryActivity.this)
                        .load(operation.picUrl).placeholder(R.mipmap.placeholder_bg_landscape)
                        .error(R.mipmap.placeholder_bg_landscape)
                        .dontAnimate()
                        .into(viewHolder.imageView);

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The listener captures this bind's operation, so a recycled banner opens
                        // the book list it currently shows.
                        NavigationUtils.startBookListActivity(operation.bookListId, getUserPath());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            if (holder instanceof ClassifyItemViewHolder) {
                ClassifyItemViewHolder viewHolder = (ClassifyItemViewHolder) holder;
                // Sub-classify positions are offset by the number of banners placed before them.
                ClassifyListModel.SubClassify subClassify = classify.subClassifyList.get(position - classify.operationList.size());

                Glide.with(LibraryActivity.this).load(subClassify.picUrl).placeholder(R.mipmap.placeholder_book_cover_vertical)
                        .error(R.mipmap.placeholder_book_cover_vertical)
                        .dontAnimate()
                        .into(viewHolder.cover);
                viewHolder.title.setText(subClassify.subClassifyName);
                viewHolder.totalNum.setText(subClassify.totalNum);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Opens the book list for the tapped sub-classify's id, passing the
                        // current user path.
                        NavigationUtils.startBookListActivityViaSubClassify(subClassify.subClassifyId, getUserPath());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Maps view type 2 to the header layout, 0 to the banner layout and 1 to the
            // sub-classify card layout.
            if (viewType == 2) {
                return new ClassifyHeaderViewHolde(layoutInflater.inflate(R.layout.subclassify_header_layout, parent, false));

            }

            if (viewType == 0) {
                return new ClassifyOperationViewHolder(layoutInflater.inflate(R.layout.subclassify_operation_list_layout, parent, false));
            }

            if (viewType == 1) {
                return new ClassifyItemViewHolder(layoutInflater.inflate(R.layout.subclassify_subclassify_item_layout, parent, false));
            }

            return null;
        }
    }
}
