/*
 * Draws list rows whose model type is 1 as a single-image banner in the classify rank
 * RecyclerView. isForViewType claims those positions, and onCreateViewHolder inflates the banner
 * layout once per holder. onBindViewHolder then loads the first operation's picture with Glide and
 * sends its click to the shared OnClassifyItemClickListener. The Activity is held through a
 * WeakReference, so binding does nothing once that Activity has been collected.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates.classify;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.model.ClassifyRankModel;
import com.welvodor.breader.bookstore.view.adapter.ClassifyRankAdapter;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.lang.ref.WeakReference;
import java.util.List;

public class Banner1Delegate extends AdapterDelegate<List<ClassifyRankModel>> {
    /**
     * Held weakly so the delegate does not keep the Activity alive; onBindViewHolder checks get()
     * before each use.
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    private ClassifyRankAdapter.OnClassifyItemClickListener listener; // 监听

    public Banner1Delegate(Activity activity, ClassifyRankAdapter.OnClassifyItemClickListener listener) {
        this.activityRef = new WeakReference<>(activity);
        // The inflater is taken from the Activity once, here, so onCreateViewHolder never has to
        // go through the weak reference.
        this.inflater = activity.getLayoutInflater();
        this.listener = listener; // 监听
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.classify_list_banner1_layout, viewGroup, false);
        return new Banner1ViewHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ClassifyRankModel> classifyRankModels, int position) {
        // Only type 1 matches; for a list whose types are [2, 3, 1], this returns true only at
        // position 2.
        int type1 = classifyRankModels.get(position).type;//对应的ClassifyRankModel实体类里的type
        if (type1 == 1) {
            //返回true表示要使用此Delegate处理这种viewType
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ClassifyRankModel> classifyRankModels, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
        Activity activity = activityRef.get();
        ClassifyRankModel model = classifyRankModels.get(position);

        // Binding stops if the Activity is gone or the slot holds null, because Glide.with needs a
        // live Activity.
        if (activity == null || model == null) {
            return;
        }
        List<ClassifyNewModel.Operation> mOperations = model.mOperations;
        // Only the first operation is shown, so at least one is required before the holder is
        // touched.
        if (mOperations == null || mOperations.size() < 1) {
            return;
        }

        Banner1ViewHolder holder = (Banner1ViewHolder) viewHolder;
        // CenterCrop runs before GlideRoundTransform, and the same banner placeholder is shown
        // while loading and on error.
        Glide.with(activity).load(model.mOperations.get(0).picUrl).asBitmap()
                .transform(new CenterCrop(activity), new GlideRoundTransform(activity, 2))
                .error(R.mipmap.placeholder_banner).placeholder(R.mipmap.placeholder_banner)
                .into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reports the first operation of the model captured when this row was
                // bound.
                listener.onBanner1ItemClick(model.mOperations.get(0));
            }
        });
    }

    //整个Item的view
    public class Banner1ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;//banner图

        public Banner1ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.banner1_img);
        }
    }
}
