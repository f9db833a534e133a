/*
 * Shows a list of common questions from QuestionTask as an accordion. Tapping a title inserts one
 * answer row directly below it, and tapping it again or tapping another title removes or moves
 * that row. The shared fields expanded and expandedPosition record the single open question by its
 * data index. The adapter derives the row count, the row types and each row's data index from
 * those two fields. The list stays hidden until the request succeeds; on failure an error layout
 * with a reload button appears, and reload runs the same request again.
 */
package com.welvodor.breader.usercenter.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.QuestionTask;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.view.widget.DividerItemDecoration;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.CommonQuestionModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BKCommonQuestionActivity extends BKBaseFragmentActivity {
    private RecyclerView recyclerView;
    private CommonQuestionModel model;
    /**
     * True while an answer row is inserted; at most one question is open at a time.
     */
    private boolean expanded;
    /**
     * Data index of the open question, or -1 when none is open; its answer sits at adapter
     * position expandedPosition + 1.
     */
    private int expandedPosition = -1;
    private QuestionAdapter adapter;
    private LayoutInflater inflater;
    private View errorLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_question_layout;
    }

    @Override
    protected void initView() {
        inflater = getLayoutInflater();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(BKCommonQuestionActivity.this));
        recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.common_divider)));
        errorLayout = findViewById(R.id.error_layout);
        findViewById(R.id.webview_reload_btn).setOnClickListener(itemClickListener);
        findViewById(R.id.nva_back).setOnClickListener(itemClickListener);
        // Loading starts only after recyclerView and errorLayout are bound, because loadQuestions
        // and its callbacks use both.
        loadQuestions();
    }

    /**
     * Hides both the list and the error layout while the request runs; the success callback shows
     * the list, the fail callback the error layout.
     */
    private void loadQuestions(){
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        new QuestionTask(BKCommonQuestionActivity.this, new RequestCallback() {
            @Override
            public void fail(String message) {
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void success(Object response) {
                model = (CommonQuestionModel) response;
                recyclerView.setVisibility(View.VISIBLE);
                // The adapter is attached only after model is set, because getItemCount reads
                // model.getQuestions(); each successful load attaches a new adapter.
                initAdapter();
            }
        });
    }

    private void initAdapter(){
        adapter = new QuestionAdapter();
        recyclerView.setAdapter(adapter);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int viewId = v.getId();
            if(viewId == R.id.common_question_title_item){
                // The tag holds the question's data index, stored by onBindViewHolder after the
                // shift past any answer row.
                int position = (Integer) v.getTag();
                if(!expanded){
                    expanded = true;
                    expandedPosition = position;
                    // The state is updated before notifying so getItemViewType and getItemCount
                    // already count the new answer row; the title is redrawn so its arrow points
                    // up.
                    adapter.notifyItemInserted(expandedPosition + 1);
                    adapter.notifyItemChanged(expandedPosition);
                }else{
                    if(expandedPosition == position){

                        expanded = false;
                        adapter.notifyItemRemoved(expandedPosition + 1);
                        adapter.notifyItemChanged(expandedPosition);
                        expandedPosition = -1;
                    }else{
                        // Switching removes the old answer row and redraws its title, then inserts
                        // the new answer. Example: with question 2 open (answer at 3), tapping
                        // question 4 removes row 3, leaving question 4's title at position 4, so
                        // its answer is inserted at 5.
                        adapter.notifyItemRemoved(expandedPosition + 1);
                        adapter.notifyItemChanged(expandedPosition);
                        expandedPosition = position;
                        adapter.notifyItemInserted(expandedPosition + 1);
                        adapter.notifyItemChanged(expandedPosition);
                    }
                }
            }
            if (viewId == R.id.webview_reload_btn) {
                loadQuestions();
            }
            if (viewId == R.id.nva_back) {
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * With no open question each row is a title; with one open there is one extra row and every
     * title after the answer moves down by one.
     */
    private class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        public static final int TYPE_TITLE = 0;
        public static final int TYPE_CONTENT = 1;

        @Override
        public int getItemViewType(int position) {
            if(expanded && position == expandedPosition + 1){
                return TYPE_CONTENT;
            }else{
                return TYPE_TITLE;
            }
        }

        @Override
        public int getItemCount() {
            // Example: 5 questions with question 2 open give 6 rows: titles 0 to 2, the answer at
            // 3, and questions 3 and 4 at rows 4 and 5.
            int size = model.getQuestions().size();
            return expanded ? size + 1 : size;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(getItemViewType(position) == TYPE_CONTENT){
                QuestionContentViewHolder viewHolder = (QuestionContentViewHolder)holder;
                // The answer row at position p belongs to the question at p - 1, which is
                // expandedPosition.
                viewHolder.textView.setText(model.getQuestions().get(position - 1).content);
                // Clicks on the answer row reach itemClickListener, but its id is not one the
                // listener handles, so only the click tracking runs.
                viewHolder.layout.setTag(position);
                viewHolder.layout.setOnClickListener(itemClickListener);
            }else{
                // Titles below the answer sit one past their data index, so the position is
                // shifted back before the list lookup and the tag; the open title itself is not
                // shifted.
                if(expanded && position > expandedPosition){
                    position -= 1;
                }
                QuestionTitleViewHolder viewHolder = (QuestionTitleViewHolder)holder;
                viewHolder.textView.setText(model.getQuestions().get(position).title);
                viewHolder.layout.setTag(position);
                viewHolder.layout.setOnClickListener(itemClickListener);
                viewHolder.arrow.setImageResource(position == expandedPosition ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == TYPE_CONTENT){
                View layout = inflater.inflate(R.layout.common_question_content_layout, parent, false);
                return new QuestionContentViewHolder(layout);
            }else{
                View layout = inflater.inflate(R.layout.common_question_title_layout, parent, false);
                return new QuestionTitleViewHolder(layout);
            }
        }
    }

    private class QuestionTitleViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        View layout;
        ImageView arrow;
        public QuestionTitleViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.question_title_tv);
            layout = itemView.findViewById(R.id.common_question_title_item);
            arrow = itemView.findViewById(R.id.question_title_arrow_iv);
        }
    }

    private class QuestionContentViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        View layout;
        public QuestionContentViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.question_content_tv);
            layout = itemView.findViewById(R.id.common_question_content_item);
        }
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

}
