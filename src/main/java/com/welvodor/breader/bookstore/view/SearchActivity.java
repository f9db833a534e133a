/*
 * Runs the bookstore search screen. Typing in the top input starts a suggestion (relevant) search.
 * The search key, search button, history tags and hot words start a full search, and both kinds of
 * reply feed one result list drawn by the inner adapter. Both request paths share the page
 * counter, the searchResult model and the relevantMode flag, which picks the row layout;
 * cancelPendingRequests runs before each new search or suggestion request so only the newest one
 * is tracked. The skipNextTextChange flag stops text set by code from starting a suggestion
 * search, and manualSearch drops suggestion replies that arrive while a button-started search is
 * pending. History is loaded through SearchHistoryDao and drawn as collapsible tags, hot books and
 * words come from HotSearchRequest, and a keyword for which BKClipboardHelper returns content also
 * triggers a CodeSignalRequest that may open a dialog.
 */
package com.welvodor.breader.bookstore.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.CodeSignalRequest;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.HistoryDao;
import com.miraro.appdata.HotSearchRequest;
import com.miraro.appdata.RefreshLayout;
import com.miraro.appdata.RelevantSearchRequest;
import com.miraro.appdata.Route;
import com.miraro.appdata.OnLoadMoreListener;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.SearchHistoryDao;
import com.miraro.appdata.SearchRequest;
import com.miraro.appdata.TaskFinishRequest;
import com.miraro.appdata.ThemeManager;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.SearchResultModel;
import com.welvodor.breader.bookstore.view.adapter.HotSearchBookAdapter;
import com.welvodor.breader.bookstore.view.adapter.HotSearchWordAdapter;
import com.welvodor.breader.bookview.BKBaseListenFragmentActivity;
import com.welvodor.breader.commonlib.helper.BKClipboardHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookSearchClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageExposureEvent;
import com.welvodor.breader.commonlib.model.CodeSignalModel;
import com.welvodor.breader.commonlib.model.HotSearchWordModel;
import com.welvodor.breader.commonlib.model.TaskFinishInfo;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.view.dialog.CodeSignalDialog;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.welvodor.breader.commonlib.view.widget.MyGridView;
import com.welvodor.breader.commonlib.view.widget.ZFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@Route(path = "/bookstore/search")
public class SearchActivity extends BKBaseListenFragmentActivity {
    private View changeRecommendButton;
    /**
     * Used as the input hint in initView and, when the search button is pressed with an empty
     * input, as the keyword that is searched instead.
     */
    public String mDefaultKeyWord;
    private RecyclerView resultRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private SearchResultAdapter resultAdapter;
    private EditText searchInput;//顶部输入框
    private View clearInputButton;
    private View historyLayout;
    private ZFlowLayout historyFlowLayout;
    private View emptyLayout;
    private HotSearchBookAdapter hotSearchBookAdapter;
    private View recommendLayout;
    private HotSearchWordAdapter hotSearchWordAdapter;
    private View hotSearchLayout;
    private LayoutInflater layoutInflater;
    /**
     * Untrimmed text of the input as last seen by the text watcher; the suggestion rows use it to
     * colour the matching part of each title.
     */
    private String keyword;
    /**
     * Next page to request for whichever search mode is active. startSearch and
     * startRelevantSearch reset it to 1, and it is advanced only after a reply that carried at
     * least one book.
     */
    private int page = 1;
    /**
     * Created with the thread that constructs the activity, so refreshResultAdapter's reset runs
     * later from that thread's message queue rather than inside the current callback.
     */
    private Handler handler = new Handler();
    private SearchRequest searchTask;//搜索结果
    private RelevantSearchRequest relevantSearchTask;//顶部输入框输入出现的数据
    /**
     * Model behind the result list; null means the adapter shows no rows. A page-1 reply replaces
     * it and later pages append their books to its bookInfoList.
     */
    private SearchResultModel searchResult;
    private boolean relevantMode;// 联想浮层还是搜索结果
    /**
     * Set by showSearchHistory and reused by expandHistory and collapseHistory, so those two can
     * only run after the history has been drawn once.
     */
    private LayoutInflater inflater;
    /**
     * Keywords behind the history tags, in the order they are drawn, so a tag click position
     * indexes straight into this list.
     */
    private ArrayList<String> historyKeywords = new ArrayList<>();
    private MyGridView hotSearchBookGrid;
    private ArrayList<HotSearchWordModel.HotSearchBook> hotSearchBooks = new ArrayList<>();
    private ArrayList<HotSearchWordModel.HotSearchWord> hotSearchWords = new ArrayList<>();
    private MyGridView hotKeywordGrid;
    /**
     * Hot-search page last reported by the server; the change button asks for the page after it.
     */
    private int recommendPage = 1;
    /**
     * Reused list of tag views handed to the flow layout; it is cleared and refilled on every
     * redraw.
     */
    private List<View> historyViews = new ArrayList<>();
    private boolean skipNextTextChange; // 此次文本变化由代码设置，不进行联想搜索
    private boolean manualSearch; //是否是手动搜索 true 手动搜索 false onTextChange 触发
    /**
     * Keyword of the last full search, stored as passed to startSearch before requestSearch trims
     * it. Rows compare it with tag-stripped book names to detect an exact title hit.
     */
    private String lastKeyword;

    /**
     * Dialog from the last code-signal reply; readBook dismisses it before opening a book.
     */
    private CodeSignalDialog codeSignalDialog;

    /**
     * On each ACTION_DOWN, hides the keyboard when the focused view is an EditText and the touch
     * lands outside it. The event is still passed to super, so the touched view receives it as
     * usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // 获得当前得到焦点的View
            View v = getCurrentFocus();

            // isTouchOutsideEditText returns false for a null or non-EditText view, so
            // getWindowToken is only reached on a real EditText.
            if (isTouchOutsideEditText(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_layout;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    /**
     * Clears focus first, then hides the keyboard through the input's window token; it does
     * nothing when the input has not been bound yet.
     */
    public void hideKeyboard() {
        if (searchInput != null) {
            searchInput.clearFocus();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), 0);
            }
        }
    }

    /**
     * Binds views and listeners, then loads history and the first hot-search page. The text
     * watcher is attached before any code calls setText, and the data loads come last because
     * their callbacks write into adapters and layouts created above.
     */
    @Override
    protected void initView() {
        EventReporter.onEvent(AppContextHolder.globalContext, "SEARCH_EXPOSURE");

        PageExposureEvent.trackCommonPageExploreEvent("搜索页面");

        layoutInflater = getLayoutInflater();

        historyLayout = findViewById(R.id.search_history_layout);
        emptyLayout = findViewById(R.id.ll_empty_layout);
        searchInput = findViewById(R.id.et_search_input);
        searchInput.addTextChangedListener(searchTextWatcher);
        // Returns true for every editor action, so the keyboard's action is always consumed, but
        // only IME_ACTION_SEARCH starts a search.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchInput.getText().toString().trim();
                    // The code check uses the trimmed text, while startSearch gets the raw text
                    // and requestSearch trims it; an empty input starts nothing, and unlike the
                    // search button there is no fallback to mDefaultKeyWord.
                    if (!TextUtils.isEmpty(keyword)) {
                        checkCodeSignal(keyword);
                    }
                    startSearch(searchInput.getText().toString());
                    hideKeyboard();

                    EventReporter.onEvent(AppContextHolder.globalContext,
                            "SEARCH_PAGE_SEARCH_BUTTON_CLICK", "type", "searchKey");
                    BookSearchClickEvent.trackSearchBtnClickEvent(searchInput.getText().toString(), "搜索键点击");
                }
                return true;
            }
        });
        // The keyboard is raised 1000 ms after the screen is built rather than immediately.
        searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInputFromWindow();
            }
        }, 1000);

        clearInputButton = findViewById(R.id.delete_input_btn);
        clearInputButton.setOnClickListener(itemClickListener);

        resultRecyclerView = findViewById(R.id.search_result_recycler_view);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        resultAdapter = new SearchResultAdapter();
        resultRecyclerView.setAdapter(resultAdapter);

        // Only a load-more listener is set, so pulling up on the footer is what fetches the next
        // page; there is no refresh listener.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.search_refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(loadMoreListener);

        findViewById(R.id.tv_search_btn).setOnClickListener(itemClickListener);
        findViewById(R.id.delete_search_history_btn).setOnClickListener(itemClickListener);
        findViewById(R.id.actionbar_back).setOnClickListener(itemClickListener);

        searchInput.setHint(mDefaultKeyWord);

        changeRecommendButton = findViewById(R.id.tv_change_recommend);
        changeRecommendButton.setOnClickListener(itemClickListener);

        recommendLayout = findViewById(R.id.search_recommend_layout);
        hotSearchBookGrid = findViewById(R.id.search_recommend_recycler_view);
        // The adapters hold the same list objects as hotSearchBooks and hotSearchWords, so
        // loadHotSearch updates them in place with clear, addAll and notify.
        hotSearchBookAdapter = new HotSearchBookAdapter(this, hotSearchBooks, getUserPath());
        hotSearchBookGrid.setAdapter(hotSearchBookAdapter);

        hotSearchLayout = findViewById(R.id.search_hot_keyword_layout);
        hotKeywordGrid = findViewById(R.id.search_hot_keyword_recycler_view);
        // A tapped hot word runs a full search, which also writes it into the input and the
        // history.
        hotSearchWordAdapter = new HotSearchWordAdapter(this, hotSearchWords, getUserPath(), new HotSearchWordAdapter.SearchKeyClickListener() {
            @Override
            public void onSearchKeyClick(String keyword) {
                startSearch(keyword);
            }
        });
        hotKeywordGrid.setAdapter(hotSearchWordAdapter);

        historyFlowLayout = findViewById(R.id.flexbox_search_history);
        loadSearchHistory();

        // The first hot-search page is requested with the initData flag set to true; the change
        // button passes false.
        loadHotSearch(recommendPage, true);
    }

    /**
     * While the result list or the empty view is visible, back hides both and clears the results
     * instead of leaving; a second back then closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (refreshLayout != null && (refreshLayout.isShown() || emptyLayout.isShown())) {
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            refreshResultAdapter();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getCurrentUserPath() {
        return "B7";
    }

    /**
     * The input must be focusable and focused before showSoftInput, or the keyboard request does
     * nothing.
     */
    public void showSoftInputFromWindow() {
        if (searchInput != null) {
            searchInput.setFocusable(true);
            searchInput.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(searchInput, 0);
        }
    }

    /**
     * Asks BKClipboardHelper for code content matching the keyword; only when content comes back
     * does it send a CodeSignalRequest, whose reply may open a CodeSignalDialog or show a toast.
     */
    private void checkCodeSignal(String keyword) {
        String codeSignalContent = BKClipboardHelper.getInstance().checkCodeSignalContent(keyword);
        if (!TextUtils.isEmpty(codeSignalContent)) {
            EventReporter.onEvent(AppContextHolder.globalContext, "CODE_SIGNAL_SEARCH_CLICK");
            new CodeSignalRequest(this, codeSignalContent, new RequestCallback() {
                @Override
                public void success(Object result) {
                    // The reply arrives after the request, so nothing is shown once the activity
                    // is finishing or destroyed.
                    if (SearchActivity.this != null && !SearchActivity.this.isFinishing() && !SearchActivity.this.isDestroyed()) {
                        CodeSignalModel codeSignalModel = (CodeSignalModel) result;
                        // exist == 1 opens the dialog; exist == 2 with a message shows that
                        // message as a toast; any other value, or a null model, shows nothing.
                        if (codeSignalModel != null && codeSignalModel.exist == 1) {
                            codeSignalDialog = new CodeSignalDialog(SearchActivity.this, codeSignalModel, CodeSignalDialog.PATH_SEARCH, new CodeSignalDialog.OnCloseCodeSignalDialogCallback() {
                                @Override
                                public void readBook(String bookId, int chapter) {
                                    // The dialog is dismissed first. A book opens only when bookId
                                    // is set.
                                    codeSignalDialog.dismiss();
                                    if (!TextUtils.isEmpty(bookId)) {
                                        // A positive chapter value is passed as the reward count
                                        // to readBookAfterReward, which opens the book after its
                                        // task request; otherwise the book opens at once.
                                        if (chapter > 0) {
                                            readBookAfterReward(bookId, chapter);
                                        } else {
                                            NavigationUtils.startBookViewActivity(bookId, 0, "codeSignalSearch", "codeSignalSearch", "", null);
                                        }
                                    }
                                }
                            });
                            codeSignalDialog.show();

                            HashMap<String, String> hashMap = new HashMap<>();
                            // received == 0 picks the not-received label for the exposure report,
                            // and any other value picks the received label.
                            if (codeSignalModel.received == 0) {
                                hashMap.put("isReceive", "未领取界面");
                            } else {
                                hashMap.put("isReceive", "已领取界面");
                            }
                            EventReporter.onEvent(AppContextHolder.globalContext, "SEARCH_CODE_SIGNAL_DIALOG_EXPOSURE", hashMap);
                            // The clipboard is cleared only after the dialog has been shown.
                            BKClipboardHelper.getInstance().clearClipboard();
                        } else if (codeSignalModel != null && codeSignalModel.exist == 2 && !TextUtils.isEmpty(codeSignalModel.errMsg)) {
                            Toast.makeText(SearchActivity.this, codeSignalModel.errMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // A failed code check is ignored; the normal search started next to it carries on.
                @Override
                public void fail(String errMsg) {

                }
            });
        }
    }

    /**
     * compute reads every saved keyword through SearchHistoryDao, and onResult copies the array
     * into a list and passes it to updateSearchHistory for drawing.
     */
    private void loadSearchHistory() {
        new BackgroundTask<String[]>() {
            @Override
            protected String[] compute() {
                return new SearchHistoryDao().findAll();
            }

            @Override
            protected void onResult(String[] result) {
                ArrayList<String> keywords = new ArrayList<String>(Arrays.asList(result));
                updateSearchHistory(keywords);
            }
        }.execute();
    }

    /**
     * Posted through the handler so it runs after the current callback. Setting searchResult to
     * null makes getItemCount return 0; list and empty-view visibility are left unchanged.
     */
    private void refreshResultAdapter() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (resultAdapter != null) {
                    searchResult = null;
                    resultAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Removes tag-like spans by repeatedly finding the first '<' and the first '>' and deleting
     * every copy of the text between them. Example: "<em>Sea</em> Wolf" loses "<em>" and then
     * "</em>", giving "Sea Wolf". It stops as soon as there is no '<', no '>', or the first '>'
     * comes before the first '<', as in "a>b<c", which is returned unchanged.
     */
    private String stripHtmlTags(String source) {
        while (true) {
            int lIndex = source.indexOf("<");
            int rIndex = source.indexOf(">");
            if (lIndex != -1 && rIndex != -1 && lIndex <= rIndex) {
                String hasRemoveText = source.substring(lIndex, rIndex + 1);
                source = source.replace(hasRemoveText, "");
            } else {
                return source;
            }
        }
    }

    /**
     * Runs a full search page for the keyword. An empty trimmed keyword only clears manualSearch.
     * Otherwise the keyword is written into the input and saved to history, also on load-more
     * pages, before the request is sent.
     */
    private void requestSearch(String keyword, int page) {
        keyword = keyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            manualSearch = false;
            return;
        }
        // Must be set before setText so the text watcher skips this change and does not start a
        // suggestion search.
        skipNextTextChange = true;
        searchInput.setText(keyword);
        searchInput.setSelection(keyword.length());
        saveSearchHistory(keyword);
        cancelPendingRequests();
        searchTask = new SearchRequest(this, keyword, page, "请稍候...", getUserPath(), new SearchRequest.SearchListener() {
            @Override
            public void success(Object result) {
                SearchResultModel searchResultModel = (SearchResultModel) result;
                // An empty reply on a later page ends paging: the footer is closed and load more
                // is disabled until the next startSearch or startRelevantSearch enables it again.
                if (searchResultModel.bookInfoList.size() == 0 && SearchActivity.this.page != 1) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    manualSearch = false;
                    return;
                }
                // Page 1 replaces the model and later pages append. Example: page 1 brings 20
                // books and page becomes 2; the next page brings 20 more, giving 40 rows with page
                // 3; a following empty page stops loading.
                if (searchResult == null || SearchActivity.this.page == 1) {
                    searchResult = searchResultModel;
                } else {
                    searchResult.bookInfoList.addAll(searchResultModel.bookInfoList);
                }
                relevantMode = false;
                refreshResultView(true);
                // An empty first page leaves page at 1, so a later load more asks for page 1
                // again.
                if (searchResultModel.bookInfoList.size() > 0) {
                    SearchActivity.this.page++;
                }
                manualSearch = false;
            }

            @Override
            public void fail(String msg) {
                // refreshResultView(true) redraws the previous results, or shows the empty view if
                // there were none.
                AppCommonUtils.showToast(msg, false);
                refreshResultView(true);
                manualSearch = false;
            }

            @Override
            public void illegalKeyword() {
                // A keyword reported as illegal clears the list through refreshResultAdapter.
                refreshResultAdapter();
                manualSearch = false;
            }
        });
    }

    /**
     * Resets paging for a new full search and re-enables load more, which an earlier search may
     * have switched off when its pages ran out.
     */
    private void startSearch(String keyword) {
        page = 1;
        lastKeyword = keyword;
        refreshLayout.setEnableLoadMore(true);
        requestSearch(keyword, page);
    }

    /**
     * One listener serves several views, dispatched by view id; result rows receive their book id,
     * name and scheme as view tags in onBindViewHolder.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.bookinfo_item_layout) {
                String bookId = (String) view.getTag(R.id.tag_bookid);
                String bookName = (String) view.getTag(R.id.tag_bookname);
                NavigationUtils.startBookDetailActivity(bookId, "search", getUserPath());
                EventReporter.onEvent(AppContextHolder.globalContext, "SEARCH_RESULT_BOOK_CLICK", "bookId", bookId);

                BookSearchClickEvent.trackSearchResultClickEvent(bookId, bookName, searchInput.getText().toString());
            } else if (id == R.id.search_result_fuzzy_item_layout) {
                String bookId = (String) view.getTag(R.id.tag_bookid);
                String bookName = stripHtmlTags((String) view.getTag(R.id.tag_bookname));
                String scheme = (String) view.getTag(R.id.tag_scheme);
                if (TextUtils.isEmpty(scheme)) {
                    saveSearchHistory(bookName);
                    NavigationUtils.startBookDetailActivity(bookId, "search", getUserPath());
                } else {
                    NavigationUtils.navigationBreaderScheme(scheme, getUserPath());
                }
                BookSearchClickEvent.trackSearchRelevanceClickEvent(bookId, bookName, searchInput.getText().toString());
            } else if (id == R.id.actionbar_back) {
                // While the result list is shown, it is hidden, the keyboard closed and the
                // results cleared; otherwise the screen is closed.
                if (refreshLayout != null && refreshLayout.isShown()) {
                    refreshLayout.setVisibility(View.GONE);
                    hideKeyboard();
                    refreshResultAdapter();
                } else {
                    finish();
                }
            } else if (id == R.id.tv_search_btn) {
                // Set before the search starts so that suggestion replies still in flight are
                // dropped instead of replacing the full results.
                manualSearch = true;
                String keyword = searchInput.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    checkCodeSignal(keyword);
                }
                // An empty input falls back to mDefaultKeyWord. Because requestSearch then writes
                // the searched keyword into the input, the click event below reports the keyword
                // actually searched.
                if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(mDefaultKeyWord)) {
                    keyword = mDefaultKeyWord;
                }
                startSearch(keyword);
                hideKeyboard();
                EventReporter.onEvent(AppContextHolder.globalContext,
                        "SEARCH_PAGE_SEARCH_BUTTON_CLICK", "type", "button");
                BookSearchClickEvent.trackSearchBtnClickEvent(searchInput.getText().toString(), "搜索按钮点击");
            } else if (id == R.id.delete_search_history_btn) {
                showClearHistoryDialog();
            } else if (id == R.id.delete_input_btn) {
                //删除
                skipNextTextChange = true;
                // Clearing the text reaches the watcher's empty branch, which hides the result
                // list and resets skipNextTextChange, so the flag does not linger.
                searchInput.setText("");
                cancelPendingRequests();
                refreshResultAdapter();
            } else if (id == R.id.tv_change_recommend) {
                // Only the hot-word grid follows the change button, because loadHotSearch fills
                // the book grid only while it is empty.
                loadHotSearch(recommendPage + 1, false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * recommendPage is updated to the pageNum the server returns. Each section becomes visible
     * only once its list arrives, and a failed request leaves both sections as they were.
     */
    private void loadHotSearch(int page, boolean initData) {
        new HotSearchRequest(this, page, 9, initData, new RequestCallback() {
            @Override
            public void success(Object result) {
                HotSearchWordModel model = (HotSearchWordModel) result;
                if (model != null) {
                    recommendPage = model.pageNum;
                    // Books are filled only while the list is empty, so later pages keep the first
                    // set of hot books.
                    if (hotSearchBooks.size() == 0 && model.hotSearchBookVOList != null) {
                        recommendLayout.setVisibility(View.VISIBLE);
                        hotSearchBooks.clear();
                        hotSearchBooks.addAll(model.hotSearchBookVOList);
                        hotSearchBookAdapter.notifyDataSetChanged();
                    }

                    // Hot words are replaced on every reply that carries them.
                    if (model.hotSearchWordList != null) {
                        hotSearchLayout.setVisibility(View.VISIBLE);
                        hotSearchWords.clear();
                        hotSearchWords.addAll(model.hotSearchWordList);
                        hotSearchWordAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void fail(String error) {

            }
        });
    }

    /**
     * Cancels and forgets both the full and the suggestion request. Both request methods call this
     * before starting, so only the newest request is kept for cancelling.
     */
    private void cancelPendingRequests() {
        if (searchTask != null) {
            searchTask.cancleRequest();
            searchTask = null;
        }
        if (relevantSearchTask != null) {
            relevantSearchTask.cancleRequest();
            relevantSearchTask = null;
        }
    }

    /**
     * Saves the keyword, then reloads the whole history so the tags are redrawn from storage.
     */
    private void saveSearchHistory(String keyword) {
        new SearchHistoryDao().save(keyword);
        loadSearchHistory();
    }

    /**
     * Inflates one tag per keyword and sets them as the flow layout's children. It then waits for
     * a single layout pass, since the listener removes itself, to measure the lines. With more
     * than two lines the tags are redrawn collapsed to the count that fits in two lines.
     */
    private void showSearchHistory(List<String> keywords) {
        inflater = LayoutInflater.from(this);
        historyViews.clear();
        for (int i = 0; i < keywords.size(); i++) {
            View view = inflater.inflate(R.layout.flex_item_search_history,
                    historyFlowLayout, false);
            TextView tvName = view.findViewById(R.id.tv_his_name);
            tvName.setText(keywords.get(i));
            historyViews.add(view);
        }

        historyFlowLayout.setChildren(historyViews);
        historyFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                historyFlowLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int totalLine = historyFlowLayout.getLineCount();
                int originViewCount = historyFlowLayout.getTwoLineViewCount();
                if (totalLine > 2) {
                    collapseHistory(historyKeywords, originViewCount);
                }
            }
        });
        historyFlowLayout.setOnTagClickListener(new ZFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position) {
                // A tag's position indexes historyKeywords, which holds the keywords in the same
                // order as the tags were drawn.
                startSearch(historyKeywords.get(position));
                BookSearchClickEvent.trackSearchHistoryClickEvent(historyKeywords.get(position));
            }
        });
    }

    private void showClearHistoryDialog() {
        final CustomTextViewDialog dialog = new CustomTextViewDialog(this);
        dialog.setCustomDialogTheme(ThemeManager.getInstance().isNight());
        dialog.setMessage("是否确认删除所有搜索历史");
        dialog.setCancelButton(com.melrevia.common.R.string.cancel, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.setCertainButton(com.melrevia.common.R.string.certain, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Confirming deletes every saved keyword and hides the history section; cancelling
                // only closes the dialog.
                new SearchHistoryDao().deleteAll();
                historyLayout.setVisibility(View.GONE);
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.show();
    }

    /**
     * Runs one page of suggestions for the typed keyword. Unlike requestSearch it neither rewrites
     * the input nor saves history. Each reply is dropped while manualSearch is set, so a pending
     * button search keeps its results and mode.
     */
    private void requestRelevantSearch(String keyword, int page) {
        keyword = keyword.trim();
        if (TextUtils.isEmpty(keyword)) return;
        cancelPendingRequests();
        relevantSearchTask = new RelevantSearchRequest(this, keyword, page, "", getUserPath(), new RelevantSearchRequest.RelevantSearchListener() {
            @Override
            public void success(Object result) {
                SearchResultModel searchResultModel = (SearchResultModel) result;
                // On a later page an empty reply ends paging the same way as in requestSearch,
                // unless a button search is pending.
                if (searchResultModel.bookInfoList.size() == 0 && SearchActivity.this.page != 1) {
                    if (manualSearch) {
                        return;
                    }
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                if (manualSearch) {
                    return;
                }
                if (searchResult == null || SearchActivity.this.page == 1) {
                    searchResult = searchResultModel;
                } else {
                    searchResult.bookInfoList.addAll(searchResultModel.bookInfoList);
                }
                // Switching to relevantMode makes the adapter draw every row as a suggestion row.
                relevantMode = true;
                // Passing false hides the empty view even when no suggestions came back.
                refreshResultView(false);
                if (searchResultModel.bookInfoList.size() > 0) {
                    SearchActivity.this.page++;
                }
            }

            @Override
            public void fail(String msg) {
                if (manualSearch) {
                    return;
                }
                AppCommonUtils.showToast(msg, false);
                refreshResultView(false);
            }

            @Override
            public void illegalKeyword() {
                if (manualSearch) {
                    return;
                }
                refreshResultAdapter();
            }
        });
    }

    // 展开全部历史，末尾放收起按钮
    private void expandHistory(final List<String> keywords, final int collapseCount) {
        // Rebuilds every keyword tag with no line limit, and then adds a collapse button as the
        // last child.
        historyViews.clear();
        for (int i = 0; i < keywords.size(); i++) {
            View view = inflater.inflate(R.layout.flex_item_search_history,
                    historyFlowLayout, false);
            TextView tvName = view.findViewById(R.id.tv_his_name);
            tvName.setText(keywords.get(i));
            historyViews.add(view);
        }

        ImageView collapseButton = (ImageView) inflater.inflate(R.layout.flex_item_search_history_img,
                historyFlowLayout, false);
        collapseButton.setImageResource(R.mipmap.search_close);
        collapseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // collapseCount is captured from the collapsed state, so collapsing again restores
                // the same number of tags.
                collapseHistory(keywords, collapseCount);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        historyViews.add(collapseButton);
        historyFlowLayout.setChildren(historyViews);
    }

    // 只显示前两行的历史，末尾放展开按钮；超出两行时再少显示一项
    private void collapseHistory(final List<String> keywords, final int collapseCount) {
        historyViews.clear();
        // Shows the first collapseCount keywords and then an expand button.
        for (int i = 0; i < collapseCount; i++) {
            View view = inflater.inflate(R.layout.flex_item_search_history,
                    historyFlowLayout, false);
            TextView tvName = view.findViewById(R.id.tv_his_name);
            tvName.setText(keywords.get(i));
            historyViews.add(view);
        }
        ImageView expandButton = (ImageView) inflater.inflate(R.layout.flex_item_search_history_img,
                historyFlowLayout, false);
        expandButton.setImageResource(R.mipmap.search_open);
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                expandHistory(keywords, collapseCount);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        historyViews.add(expandButton);
        historyFlowLayout.setChildren(historyViews);
        // After the next layout pass, if the tags plus the button still take more than two lines,
        // the method runs again with one fewer than the reported two-line count. Example: a report
        // of 7 redraws 6 keywords and the button, and this repeats until the row count drops to
        // two.
        historyFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                historyFlowLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int totalLine = historyFlowLayout.getLineCount();
                int originViewCount = historyFlowLayout.getTwoLineViewCount();
                if (totalLine > 2) {
                    collapseHistory(keywords, originViewCount - 1);
                }
            }
        });
    }

    /**
     * A null or empty list hides the history section. Otherwise the keywords are copied into
     * historyKeywords before drawing, so tag positions and that list stay aligned.
     */
    private void updateSearchHistory(ArrayList<String> keywords) {
        if (keywords == null || keywords.size() == 0) {
            historyLayout.setVisibility(View.GONE);
            return;
        }

        historyLayout.setVisibility(View.VISIBLE);
        historyKeywords.clear();
        historyKeywords.addAll(keywords);
        showSearchHistory(historyKeywords);
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The full input text is read instead of the changed range, so keyword always matches
            // the whole field.
            keyword = searchInput.getText().toString();
            // Emptying the field hides the clear button and the result list and resets
            // skipNextTextChange, so a flag set before an empty setText is not left over.
            if (TextUtils.isEmpty(keyword)) {
                clearInputButton.setVisibility(View.INVISIBLE);
                refreshLayout.setVisibility(View.GONE);
                skipNextTextChange = false;
            } else {
                clearInputButton.setVisibility(View.VISIBLE);
                // The skip flag covers exactly one change set by code and is then reset.
                if (skipNextTextChange) {
                    skipNextTextChange = false;
                    return;
                }
                // Every edit by the user that leaves text starts a suggestion search, and each new
                // one cancels the one before it.
                startRelevantSearch(keyword);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Starts suggestions from page 1 and re-enables load more. lastKeyword is not changed, so
     * exact-hit markers still refer to the last full search.
     */
    private void startRelevantSearch(String keyword) {
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        requestRelevantSearch(keyword, page);
    }

    /**
     * A null model hides the list and shows the empty view. Otherwise the list is shown; for a
     * full search (success true) the empty view appears only when it has no books, and for
     * suggestions it is hidden. The adapter is then notified and the load-more footer closed.
     */
    private void refreshResultView(boolean success) {
        if (searchResult == null) {
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            if (success) {
                if (searchResult.bookInfoList == null || searchResult.bookInfoList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
            refreshLayout.setVisibility(View.VISIBLE);
            resultAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless it was opened with a forced request.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Compares the touch point with the view's bounds in window coordinates; points on the border
     * count as outside. Example: a view at left 40, top 100, 600 wide and 80 high is inside only
     * for 40 < x < 640 and 100 < y < 180.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            if (!(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Views of a suggestion row: optional icon, cover and trailing image, plus the title.
     */
    private class FuzzySearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon, cover, img;
        public TextView title;

        public FuzzySearchViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            img = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }

    /**
     * Views of a full result row, including the tip, add-to-shelf, category and keyword
     * recommendation blocks that onBindViewHolder shows only on certain positions.
     */
    class SearchResultViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView score;
        TextView title;
        TextView intro;
        TextView tag;

        TextView resultTip;//搜索结果tip
        View resultRecommendTitle;//搜索结果推荐书籍项
        TextView resultRecommendTitleText;//搜索结果推荐书籍项标题

        LinearLayout recommendTitleLayout;//分类推荐布局
        LinearLayout classifyLayout;//分类更多
        TextView classifyTitle;//分类推荐标题
        ImageView classifyImage;//分类推荐图片
        TextView classifyContent;//分类推荐内容
        ImageView classifyLeftImage;//分类书籍左侧图片
        ImageView classifyCenterImage;//分类书籍中间图片
        ImageView classifyRightImage;//分类书籍右侧图片
        TextView classifyLeftName;//分类书籍左侧标题
        TextView classifyCenterName;//分类书籍中间标题
        TextView classifyRightName;//分类书籍右侧标题
        TextView classifyLeftHot;//分类书籍左侧热度
        TextView classifyCenterHot;//分类书籍中间热度
        TextView classifyRightHot;//分类书籍右侧热度

        LinearLayout addBookLayout;//加入书架布局
        TextView addBookButton;//加入书架按钮
        TextView readBookButton;//立即阅读按钮

        LinearLayout recommendBookLayout;//推荐书籍布局
        TextView recommendTitle;//推荐书籍标题
        ImageView recommendLeftImage;//推荐书籍左侧图片
        ImageView recommendCenterImage;//推荐书籍中间图片
        ImageView recommendRightImage;//推荐书籍右侧图片
        TextView recommendLeftName;//推荐书籍左侧标题
        TextView recommendCenterName;//推荐书籍中间标题
        TextView recommendRightName;//推荐书籍右侧标题

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            score = itemView.findViewById(R.id.tv_score);
            title = itemView.findViewById(R.id.tv_title);
            intro = itemView.findViewById(R.id.tv_intro);
            tag = itemView.findViewById(R.id.tv_tag);

            resultTip = itemView.findViewById(R.id.tv_result_tip);
            resultRecommendTitle = itemView.findViewById(R.id.ll_result_recommend_title);
            resultRecommendTitleText = itemView.findViewById(R.id.tv_result_recommend_title);

            recommendTitleLayout = itemView.findViewById(R.id.search_classify);//分类推荐布局
            classifyLayout = itemView.findViewById(R.id.search_classify_more);//分类更多按钮
            classifyTitle = itemView.findViewById(R.id.search_classify_title);//分类推荐标题
            classifyImage = itemView.findViewById(R.id.search_classify_img);//分类推荐图片
            classifyContent = itemView.findViewById(R.id.search_classify_content);//分类推荐内容
            classifyLeftImage = itemView.findViewById(R.id.classify_book_img_left);//分类书籍左侧图片
            classifyCenterImage = itemView.findViewById(R.id.classify_book_img_center);//分类书籍中间图片
            classifyRightImage = itemView.findViewById(R.id.classify_book_img_right);//分类书籍右侧图片
            classifyLeftName = itemView.findViewById(R.id.classify_book_name_left);//分类书籍左侧标题
            classifyCenterName = itemView.findViewById(R.id.classify_book_name_center);//分类书籍中间标题
            classifyRightName = itemView.findViewById(R.id.classify_book_name_right);//分类书籍右侧标题
            classifyLeftHot = itemView.findViewById(R.id.classify_book_hot_left);//分类书籍左侧热度
            classifyCenterHot = itemView.findViewById(R.id.classify_book_hot_center);//分类书籍中间热度
            classifyRightHot = itemView.findViewById(R.id.classify_book_hot_right);//分类书籍右侧热度

            addBookLayout = itemView.findViewById(R.id.search_add_lay);//加入书架布局
            addBookButton = itemView.findViewById(R.id.search_add_book);//加入书架按钮
            readBookButton = itemView.findViewById(R.id.search_read_book);//立即阅读按钮

            recommendBookLayout = itemView.findViewById(R.id.recommend_lay);//推荐书籍布局
            recommendTitle = itemView.findViewById(R.id.recommend_title);//推荐书籍标题
            recommendLeftImage = itemView.findViewById(R.id.recommend_book_img_left);//推荐书籍左侧图片
            recommendCenterImage = itemView.findViewById(R.id.recommend_book_img_center);//推荐书籍中间图片
            recommendRightImage = itemView.findViewById(R.id.recommend_book_img_right);//推荐书籍右侧图片
            recommendLeftName = itemView.findViewById(R.id.recommend_book_name_left);//推荐书籍左侧标题
            recommendCenterName = itemView.findViewById(R.id.recommend_book_name_center);//推荐书籍中间标题
            recommendRightName = itemView.findViewById(R.id.recommend_book_name_right);//推荐书籍右侧标题
        }
    }

    /**
     * Draws searchResult.bookInfoList as one row per book. relevantMode decides whether every row
     * uses the suggestion layout or the full result layout.
     */
    class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final SearchActivity searchActivity = SearchActivity.this;
        public static final int TYPE_FUZZY_SEARCH = 0;
        public static final int TYPE_NORMAL_SEARCH = 1;


        public static final int TYPE_NORMAL_SEARCH_SUCCESS_HEADER = 2;//搜索成功头
        public static final int TYPE_NORMAL_SEARCH_FAILED_HEADER = 3;//搜索失败头

        private SearchResultAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only the suggestion and normal types are created, matching the two values
            // getItemViewType returns.
            if (viewType == TYPE_FUZZY_SEARCH) {
                return new FuzzySearchViewHolder(layoutInflater.inflate(R.layout.search_result_fuzzy_item_layout, parent, false));
            } else if (viewType == TYPE_NORMAL_SEARCH) {
                return new SearchResultViewHolder(layoutInflater.inflate(R.layout.search_result_book_item_layout, parent, false));
            } else {
                return null;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (relevantMode) {
                return TYPE_FUZZY_SEARCH;
            }
            return TYPE_NORMAL_SEARCH;
        }

        @SuppressLint("StringFormatMatches")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binds a suggestion row: each image is shown only when its URL is present, the title
            // match is coloured, and the row's tags are set for the click listener.
            if (holder instanceof FuzzySearchViewHolder) {
                FuzzySearchViewHolder fuzzySearchViewHolder = (FuzzySearchViewHolder) holder;
                BookInfo info = searchResult.bookInfoList.get(position);
                if (!TextUtils.isEmpty(info.searchIcon)) {
                    Glide.with(SearchActivity.this)
                            .load(info.searchIcon)
                            .placeholder(R.mipmap.placeholder_book_cover_vertical)
                            .error(R.mipmap.placeholder_book_cover_vertical)
                            .dontAnimate()
                            .into(fuzzySearchViewHolder.icon);
                    fuzzySearchViewHolder.icon.setVisibility(View.VISIBLE);
                } else {
                    fuzzySearchViewHolder.icon.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(info.bookCoverUrl)) {
                    fuzzySearchViewHolder.cover.setVisibility(View.VISIBLE);
                    Glide.with(SearchActivity.this).load(info.bookCoverUrl)
                            .placeholder(R.mipmap.placeholder_book_cover_vertical)
                            .error(R.mipmap.placeholder_book_cover_vertical)
                            .transform(new CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2))
                            .into(fuzzySearchViewHolder.cover);
                } else {
                    fuzzySearchViewHolder.cover.setVisibility(View.GONE);
                }

                String bookName = info.bookName;
                // Colours the first occurrence of the typed text in the plain title. Example:
                // title "The Sea Wolf" with keyword "Sea" gives start 4 and end 7, so characters 4
                // to 6 are coloured. When there is no match or no keyword, the title is parsed as
                // HTML instead.
                if (!TextUtils.isEmpty(bookName) && !TextUtils.isEmpty(keyword)) {
                    int start = bookName.indexOf(keyword);
                    int end = start + keyword.length();
                    if (start < 0) {
                        fuzzySearchViewHolder.title.setText(Html.fromHtml(info.bookName));
                    } else {
                        SpannableStringBuilder style = new SpannableStringBuilder(bookName);
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#DD390F")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        fuzzySearchViewHolder.title.setText(style);
                    }
                } else {
                    fuzzySearchViewHolder.title.setText(Html.fromHtml(info.bookName));
                }

                if (!TextUtils.isEmpty(info.searchImg)) {
                    Glide.with(SearchActivity.this)
                            .load(info.searchImg)
                            .placeholder(R.mipmap.placeholder_book_cover_vertical)
                            .error(R.mipmap.placeholder_book_cover_vertical)
                            .dontAnimate()
                            .into(fuzzySearchViewHolder.img);
                    fuzzySearchViewHolder.img.setVisibility(View.VISIBLE);
                } else {
                    fuzzySearchViewHolder.img.setVisibility(View.GONE);
                }

                // itemClickListener reads these tags back to open the book or follow the scheme.
                fuzzySearchViewHolder.itemView.setTag(R.id.tag_bookid, info.bookId);
                fuzzySearchViewHolder.itemView.setTag(R.id.tag_bookname, info.bookName);
                fuzzySearchViewHolder.itemView.setTag(R.id.tag_scheme, info.searchScheme);
                fuzzySearchViewHolder.itemView.setOnClickListener(itemClickListener);

                // Reported whenever row 0 is bound, so it can be sent again when that row is
                // rebound.
                if (position == 0) {
                    PageExposureEvent.trackCommonPageExploreEvent("搜索联想页面曝光");
                }

            }

            if (holder instanceof SearchResultViewHolder) {
                SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) holder;
                // Binds a full result row. The cover, title, score and intro are set, then
                // position-dependent blocks are shown or hidden, so recycled rows always have each
                // block set.
                final BookInfo book = searchResult.bookInfoList.get(position);
                Glide.with(SearchActivity.this).load(book.bookCoverUrl)
                        .placeholder(R.mipmap.placeholder_book_cover_vertical)
                        .error(R.mipmap.placeholder_book_cover_vertical)
                        .transform(new CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2))
                        .into(searchResultViewHolder.cover);
                searchResultViewHolder.title.setText(Html.fromHtml(book.bookName));
                if (!TextUtils.isEmpty(book.score)) {
                    searchResultViewHolder.score.setVisibility(View.VISIBLE);
                    searchResultViewHolder.score.setText(book.score);
                } else {
                    searchResultViewHolder.score.setVisibility(View.GONE);
                }
                searchResultViewHolder.intro.setText(Html.fromHtml(book.intro));

                // Tags are stripped so the name can be compared with the plain keyword.
                String bookName = stripHtmlTags(book.bookName);

                // Only the first row can be an exact hit: it shows the ratio tip and the
                // add-to-shelf block, and HistoryDao's lookup by book id picks the added or
                // not-added button look.
                if (position == 0 && !TextUtils.isEmpty(lastKeyword) && lastKeyword.equals(bookName)) {
                    searchResultViewHolder.resultTip.setVisibility(View.VISIBLE);
                    searchResultViewHolder.resultTip.setText(searchResult.ratio);

                    searchResultViewHolder.addBookLayout.setVisibility(View.VISIBLE);
                    HistoryDao historyDao = new HistoryDao();
                    if (historyDao.findHistory(book.bookId) != null) {
                        //已加入书架
                        showAddedBookState(searchResultViewHolder);
                    } else {
                        //未加入书架
                        searchResultViewHolder.addBookButton.setText("加入书架");
                        searchResultViewHolder.addBookButton.setTextColor(Color.parseColor("#DD390F"));
                        searchResultViewHolder.addBookButton.setBackgroundResource(R.drawable.search_add_book_on);
                    }
                    PageExposureEvent.trackCommonPageExploreEvent("搜索页面加书架曝光");
                } else {
                    searchResultViewHolder.resultTip.setVisibility(View.GONE);
                    searchResultViewHolder.addBookLayout.setVisibility(View.GONE);
                }

                //加入书架点击事件
                searchResultViewHolder.addBookButton.setOnClickListener(new BookClickListener(this, book, searchResultViewHolder));
                //立即阅读点击事件
                searchResultViewHolder.readBookButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NavigationUtils.startBookViewActivity(book.bookId, 0, "search_activity", "search_activity");
                        PageElementClickEvent.trackPageElementClickEvent("搜索立即阅读点击", "搜索页面");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Counts the rows loaded so far, not the server's searchResult.totalNum.
                int totalNum = searchResult.bookInfoList.size();

                //搜索结果推荐
                if (totalNum == 1 && !TextUtils.isEmpty(lastKeyword)) {
                    if (lastKeyword.equals(bookName)) {
                        searchResultViewHolder.resultRecommendTitle.setVisibility(View.VISIBLE);
                    } else {
                        searchResultViewHolder.resultRecommendTitle.setVisibility(View.GONE);
                    }
                } else if (totalNum - 1 > position && !TextUtils.isEmpty(lastKeyword)) {
                    BookInfo nextBookVO = searchResult.bookInfoList.get(position + 1);
                    //如果下面书籍名字相同则不显示推荐信息
                    String nextBookName = stripHtmlTags(nextBookVO.bookName);
                    if (lastKeyword.equals(nextBookName)) {
                        searchResultViewHolder.resultRecommendTitle.setVisibility(View.GONE);
                    } else if (lastKeyword.equals(bookName)) {
                        searchResultViewHolder.resultRecommendTitle.setVisibility(View.VISIBLE);
                    } else {
                        searchResultViewHolder.resultRecommendTitle.setVisibility(View.GONE);
                    }
                } else {
                    searchResultViewHolder.resultRecommendTitle.setVisibility(View.GONE);
                }

                /*--------------------------------------------------------*/

                //设置分类推荐
                SearchResultModel.SubOrLabelRecommentBook subOrLabelRecommentBook = searchResult.subOrLabelRecommentBook;
                // The category block appears only on row 0 and only when exactly three books are
                // supplied.
                if (position == 0 && subOrLabelRecommentBook != null && subOrLabelRecommentBook.bookInfoVOList != null && subOrLabelRecommentBook.bookInfoVOList.size() == 3) {
                    //有分类推荐就设置为显示
                    searchResultViewHolder.recommendTitleLayout.setVisibility(View.VISIBLE);

                    SearchResultModel.AssociativeSearch associativeSearch = subOrLabelRecommentBook.associativeSearch;
                    // A missing associativeSearch or empty field falls back to an empty string, so
                    // the text and image calls still get a value.
                    searchResultViewHolder.classifyTitle.setText(Html.fromHtml(associativeSearch != null && !TextUtils.isEmpty(associativeSearch.bookName) ? associativeSearch.bookName : ""));
                    Glide.with(SearchActivity.this).load(associativeSearch != null && !TextUtils.isEmpty(associativeSearch.searchImg) ? associativeSearch.searchImg : "")
                            .dontAnimate().into(searchResultViewHolder.classifyImage);

                    //设置分类推荐内容
                    searchResultViewHolder.classifyContent.setText(Html.fromHtml(associativeSearch != null && !TextUtils.isEmpty(associativeSearch.accordingByKeyword) ? associativeSearch.accordingByKeyword : ""));

                    //设置推荐书籍信息
                    for (int i = 0; i < subOrLabelRecommentBook.bookInfoVOList.size(); i++) {
                        if (i == 0) {
                            bindRecommendBookWithPopularity(subOrLabelRecommentBook.bookInfoVOList.get(i), searchResultViewHolder.classifyLeftImage, searchResultViewHolder.classifyLeftName, searchResultViewHolder.classifyLeftHot);
                        } else if (i == 1) {
                            bindRecommendBookWithPopularity(subOrLabelRecommentBook.bookInfoVOList.get(i), searchResultViewHolder.classifyCenterImage, searchResultViewHolder.classifyCenterName, searchResultViewHolder.classifyCenterHot);
                        } else {
                            bindRecommendBookWithPopularity(subOrLabelRecommentBook.bookInfoVOList.get(i), searchResultViewHolder.classifyRightImage, searchResultViewHolder.classifyRightName, searchResultViewHolder.classifyRightHot);
                        }
                    }

                    searchResultViewHolder.classifyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Without a scheme the click is only reported to tracking and nothing
                            // opens.
                            if (associativeSearch == null || TextUtils.isEmpty(associativeSearch.searchScheme)) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            NavigationUtils.navigationBreaderScheme(associativeSearch.searchScheme, "search_classify");
                            PageElementClickEvent.trackPageElementClickEvent("搜索查看全部点击", "搜索页面");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    PageExposureEvent.trackSearchClassifyPageExploreEvent("搜索页面分类曝光", !TextUtils.isEmpty(lastKeyword) ? lastKeyword : "");
                } else {
                    //没有分类推荐就隐藏分类推荐
                    searchResultViewHolder.recommendTitleLayout.setVisibility(View.GONE);
                }

                /*---------------------------------------*/

                //设置关键字推荐
                SearchResultModel.KeywordRecommentBookList keywordRecommentBookList = searchResult.keywordRecommentBookList;
                // The keyword block is placed on row min(totalNum, 3) - 1: row 0 for one result,
                // row 1 for two, row 2 for three or more. It needs exactly three books.
                if ((totalNum == 1 && position == 0) || (totalNum == 2 && position == 1) || (totalNum >= 3 && position == 2)) {
                    if (keywordRecommentBookList != null && keywordRecommentBookList.bookInfoVOList != null && keywordRecommentBookList.bookInfoVOList.size() == 3) {
                        searchResultViewHolder.recommendBookLayout.setVisibility(View.VISIBLE);
                        searchResultViewHolder.recommendTitle.setText(Html.fromHtml(keywordRecommentBookList != null && !TextUtils.isEmpty(keywordRecommentBookList.recommentBookBySearchWord) ? keywordRecommentBookList.recommentBookBySearchWord : ""));
                        for (int i = 0; i < keywordRecommentBookList.bookInfoVOList.size(); i++) {
                            if (i == 0) {
                                bindRecommendBook(keywordRecommentBookList.bookInfoVOList.get(i), searchResultViewHolder.recommendLeftImage, searchResultViewHolder.recommendLeftName);
                            } else if (i == 1) {
                                bindRecommendBook(keywordRecommentBookList.bookInfoVOList.get(i), searchResultViewHolder.recommendCenterImage, searchResultViewHolder.recommendCenterName);
                            } else {
                                bindRecommendBook(keywordRecommentBookList.bookInfoVOList.get(i), searchResultViewHolder.recommendRightImage, searchResultViewHolder.recommendRightName);
                            }
                        }

                        PageExposureEvent.trackSearchRecommendPageExploreEvent("搜索页面推荐书曝光", !TextUtils.isEmpty(lastKeyword) ? lastKeyword : "");

                    } else {
                        searchResultViewHolder.recommendBookLayout.setVisibility(View.GONE);
                    }
                } else {
                    searchResultViewHolder.recommendBookLayout.setVisibility(View.GONE);
                }

                //无搜索结果时在第一项展示失败提示
                if (searchResult.totalNum == 0 && position == 0) {
                    searchResultViewHolder.resultTip.setText(Html.fromHtml(getString(R.string.search_result_failed, searchInput.getText().toString())));
                    searchResultViewHolder.resultTip.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(book.tag1)) {
                    searchResultViewHolder.tag.setVisibility(View.VISIBLE);
                    searchResultViewHolder.tag.setText(book.tag1);
                } else {
                    searchResultViewHolder.tag.setVisibility(View.GONE);
                }
                // itemClickListener reads these tags to open the book detail.
                searchResultViewHolder.itemView.setTag(R.id.tag_bookid, book.bookId);
                searchResultViewHolder.itemView.setTag(R.id.tag_bookname, book.bookName);
                searchResultViewHolder.itemView.setTag(R.id.tag_scheme, book.searchScheme);
                searchResultViewHolder.itemView.setOnClickListener(itemClickListener);
            }


        }

        @Override
        public int getItemCount() {
            // Both modes count the same list, and a null model gives 0 rows.
            if (relevantMode) {
                return searchResult != null ? searchResult.bookInfoList.size() : 0;
            } else {
                return searchResult != null ? searchResult.bookInfoList.size() : 0;
            }
        }

        /**
         * Holds the adapter, book and row it was created for; a click only switches that row's
         * button to the added look.
         */
        class BookClickListener implements View.OnClickListener {
            private final SearchResultAdapter adapter;
            private final BookInfo book;
            private final SearchResultViewHolder holder;

            BookClickListener(SearchResultAdapter adapter, BookInfo book, SearchResultViewHolder holder) {
                this.adapter = adapter;
                this.book = book;
                this.holder = holder;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showAddedBookState(holder);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
    }

    /**
     * Continues whichever mode is showing, with the current input text and the page counter left
     * by the last reply.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (relevantMode) {
                requestRelevantSearch(searchInput.getText().toString(), page);
            } else {
                requestSearch(searchInput.getText().toString(), page);
            }
        }
    };

    /**
     * Greys out the add button and marks it as added; used for books HistoryDao finds and after
     * the add button is clicked.
     */
    void showAddedBookState(SearchResultViewHolder holder) {
        holder.addBookButton.setText("已加入书架");
        holder.addBookButton.setTextColor(Color.parseColor("#999999"));
        holder.addBookButton.setBackgroundResource(R.drawable.search_add_book_off);
    }

    /**
     * Loads the cover as a bitmap with centre crop and rounded corners (radius argument 2), and
     * sets the name and popularity from HTML. Tapping the cover opens the book detail with source
     * "search_classify".
     */
    private void bindRecommendBookWithPopularity(final BookInfo book, ImageView bookCover, TextView bookName, TextView popularity) {
        Glide.with(this).load(book.bookCoverUrl).asBitmap()
                .transform(new CenterCrop(this), new GlideRoundTransform(this, 2))
                .error(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
                .placeholder(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
                .into(bookCover);

        bookName.setText(Html.fromHtml(book.bookName));
        popularity.setText(Html.fromHtml(book.popularity));
        bookCover.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NavigationUtils.startBookDetailActivity(book.bookId, "search_classify", getUserPath());
                PageElementClickEvent.trackPageSearchRecommendBookClickEvent("搜索页面分类书点击", "搜索页面", book.bookId, !TextUtils.isEmpty(lastKeyword) ? lastKeyword : "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Same as bindRecommendBookWithPopularity without the popularity text; tapping opens the book
     * detail with source "search_recommend".
     */
    private void bindRecommendBook(final BookInfo book, ImageView bookCover, TextView bookName) {
        Glide.with(this).load(book.bookCoverUrl).asBitmap()
                .transform(new CenterCrop(this), new GlideRoundTransform(this, 2))
                .error(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
                .placeholder(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
                .into(bookCover);

        bookName.setText(Html.fromHtml(book.bookName));
        bookCover.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NavigationUtils.startBookDetailActivity(book.bookId, "search_recommend", getUserPath());
                PageElementClickEvent.trackPageSearchRecommendBookClickEvent("搜索页面推荐书点击", "搜索页面", book.bookId, !TextUtils.isEmpty(lastKeyword) ? lastKeyword : "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Sends a task-finish request with the reward count and opens the book when it answers. The
     * reward message is passed only when present, and on failure the book opens without one.
     */
    private void readBookAfterReward(String bookId, int rewardCount) {

        new TaskFinishRequest(rewardCount, new RequestCallback() {
            @Override
            public void success(Object result) {
                TaskFinishInfo taskFinishInfo = (TaskFinishInfo) result;
                // A null result, missing extraData or empty message leads to opening the book with
                // an empty message.
                if (taskFinishInfo == null || taskFinishInfo.extraData == null || TextUtils.isEmpty(taskFinishInfo.extraData.rewardMsg)) {
                    //直接跳转
                    NavigationUtils.startBookViewActivity(bookId, 0, "codeSignalSearch", "codeSignalSearch", "", null);
                } else {
                    //带奖励提示内容跳转
                    NavigationUtils.startBookViewActivity(bookId, 0, "codeSignalSearch", "codeSignalSearch", taskFinishInfo.extraData.rewardMsg, null);
                }
            }

            @Override
            public void fail(String errMsg) {
                NavigationUtils.startBookViewActivity(bookId, 0, "codeSignalSearch", "codeSignalSearch", "", null);
            }
        });
    }
}
