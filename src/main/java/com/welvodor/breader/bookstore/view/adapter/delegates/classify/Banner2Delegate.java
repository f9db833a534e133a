/*
 * Draws list rows whose model type is 2 as a banner of one or two pictures. onBindViewHolder looks
 * at how many operations the row has. With exactly one, it shows a full-width single image.
 * Otherwise it fills a left and a right image from the first two operations. Each image gets its
 * own click handler, which reports the view, the index of its side and the operation to the shared
 * OnClassifyItemClickListener. As in the other delegates, the Activity is held weakly and binding
 * stops once it is gone.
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

public class Banner2Delegate extends AdapterDelegate<List<ClassifyRankModel>> {
    /**
     * Weak so that this delegate, which outlives single binds, never keeps the Activity from being
     * collected.
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    private ClassifyRankAdapter.OnClassifyItemClickListener listener; // 监听

    public Banner2Delegate(Activity activity, ClassifyRankAdapter.OnClassifyItemClickListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = activity.getLayoutInflater();
        this.listener = listener; // 监听
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.classify_list_banner2_layout, viewGroup, false);
        return new Banner2ItemViewHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ClassifyRankModel> classifyRankModels, int position) {
        // Only type 2 matches; BookDelegate also reads whether index 0 holds this type to shift
        // its rank numbers.
        int type2 = classifyRankModels.get(position).type;//对应的ClassifyRankModel实体类里的type
        if (type2 == 2) {
            //返回true表示要使用此Delegate处理这种viewType
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ClassifyRankModel> classifyRankModels, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
        Activity activity = activityRef.get();
        // Only the operations list is needed here; if it is null, the method returns before the
        // holder is cast or changed.
        final List<ClassifyNewModel.Operation> operations = classifyRankModels.get(position).mOperations;
        if (activity == null || operations == null) {
            return;
        }

        final Banner2ItemViewHolder holder = (Banner2ItemViewHolder) viewHolder;
        // One operation uses the single image, and any other count uses the left and right pair.
        // Visibility is set in both branches because a recycled holder may arrive still showing
        // the other layout.
        if (operations.size() == 1) {
            holder.leftImage.setVisibility(View.GONE);
            holder.rightImage.setVisibility(View.GONE);
            holder.singleImage.setVisibility(View.VISIBLE);

            Glide.with(activity).load(operations.get(0).picUrl).asBitmap()
                    .transform(new CenterCrop(activity), new GlideRoundTransform(activity, 2))
                    .error(R.mipmap.placeholder_banner).placeholder(R.mipmap.placeholder_banner).into(holder.singleImage);

            holder.singleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // Index 0 is reported for the single image, the same index the left image
                        // reports in the two-image case.
                        listener.onBanner2ItemClick(v, 0, operations.get(0));
                    }
                }
            });
        } else {
            holder.leftImage.setVisibility(View.VISIBLE);
            holder.rightImage.setVisibility(View.VISIBLE);
            holder.singleImage.setVisibility(View.GONE);

            Glide.with(activity).load(operations.get(0).picUrl).asBitmap()
                    .transform(new CenterCrop(activity), new GlideRoundTransform(activity, 2))
                    .error(R.mipmap.placeholder_banner).placeholder(R.mipmap.placeholder_banner).into(holder.leftImage);
            // The second operation always goes to the right image, so entries after index 1 are
            // never displayed.
            Glide.with(activity).load(operations.get(1).picUrl).asBitmap()
                    .transform(new CenterCrop(activity), new GlideRoundTransform(activity, 2))
                    .error(R.mipmap.placeholder_banner).placeholder(R.mipmap.placeholder_banner)
                    .into(holder.rightImage);

            // Each side reports its own index, 1 for the right and 0 for the left, so the listener
            // can tell which half was tapped.
            holder.rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onBanner2ItemClick(v, 1, operations.get(1));
                    }
                }
            });


            holder.leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onBanner2ItemClick(v, 0, operations.get(0));
                    }
                }
            });
        }
    }

    //整个Item的view
    public class Banner2ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * singleImage and the left/right pair are alternatives within one layout, and every bind
         * makes one set visible and hides the other.
         */
        ImageView leftImage, rightImage, singleImage;

        public Banner2ItemViewHolder(View itemView) {
            super(itemView);
            leftImage = itemView.findViewById(R.id.banner2_img_left);
            rightImage = itemView.findViewById(R.id.banner2_img_right);
            singleImage = itemView.findViewById(R.id.banner2_img);
        }
    }
}
