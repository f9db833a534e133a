/*
 * Lets the user choose a male or female reading preference. On start it fetches the saved
 * preference and highlights the matching image. The first tap on a side records the choice in
 * preferenceInfo, tags that side's layout and plays a slide animation; the choice is sent to the
 * server when the animation ends. Tapping an already tagged side sends the choice at once. After a
 * successful update, a change from the originally loaded sex also updates local settings and
 * cached lists, then the activity finishes.
 */
package com.welvodor.breader.usercenter.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.UserPreferenceTask;
import com.miraro.appdata.UpdateUserPreferenceTask;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;
import com.welvodor.breader.commonlib.helper.SearchHotWordsHelper;
import com.welvodor.breader.commonlib.helper.UmengPushHelper;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.PreferenceInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BKPreferenceActivity extends BKBaseFragmentActivity{
    private ViewGroup manLayout;
    private ViewGroup girlLayout;
    /**
     * Null until UserPreferenceTask succeeds; selectMan, selectGirl and saveSex do nothing while
     * it is null.
     */
    private PreferenceInfo preferenceInfo;
    /**
     * Set by the first animateSelection call and never cleared, so every later call returns at
     * once.
     */
    private AnimatorSet animatorSet;
    /**
     * Holds the sex as first loaded from the server; it stays -1 if loading fails, which skips the
     * change-only steps in saveSex.
     */
    private int selectedSex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preference_layout;
    }

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.nva_title)).setText("阅读偏好");
        findViewById(R.id.nva_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        manLayout = findViewById(R.id.rl_guide_man);
        girlLayout = findViewById(R.id.rl_guide_girl);
        manLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Before the preference has loaded this changes nothing, and the later saveSex
                // call also does nothing.
                selectMan();
                // Only animateSelection sets a tag, so an untagged layout means this side has not
                // animated yet; once tagged, a tap saves directly.
                if (manLayout.getTag() == null) {
                    animateSelection(manLayout, girlLayout, true);
                } else {
                    saveSex();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        girlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                selectGirl();
                if (girlLayout.getTag() == null) {
                    animateSelection(manLayout, girlLayout, false);
                } else {
                    saveSex();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //请求服务器获取用户的阅读偏好
        new UserPreferenceTask(this,
                new RequestCallback() {
                    @Override
                    public void fail(String msg) {}
                    @Override
                    public void success(Object data) {
                        // Drops the result if the activity is closing, because its views may no
                        // longer be usable.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (data != null) {
                            preferenceInfo = (PreferenceInfo) data;
                            selectedSex = preferenceInfo.sex;
                            // Sex 1 highlights the man image; any other value, including 0,
                            // highlights the girl image.
                            if (manLayout != null && selectedSex == 1) {
                                ImageView man_image = manLayout.findViewById(R.id.iv_guide_man);
                                if (man_image != null) {
                                    man_image.setImageResource(R.mipmap.bk_guide_selector_male);
                                }
                            } else if(girlLayout != null){
                                ImageView girl_image = girlLayout.findViewById(R.id.iv_guide_girl);
                                if (girl_image != null) {
                                    girl_image.setImageResource(R.mipmap.bk_guide_selector_female);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 选择男生
     */
    private void selectMan() {
        if (preferenceInfo!=null)
            preferenceInfo.sex = 1;
    }

    /**
     * Sends preferenceInfo.sex to the server, and is skipped entirely when the preference never
     * loaded.
     */
    private void saveSex(){
        if (preferenceInfo!=null) {
            new UpdateUserPreferenceTask(this, preferenceInfo.sex, new RequestCallback() {
                @Override
                public void fail(String msg) {

                }

                @Override
                public void success(Object data) {
                    // The toast, local updates and finish run only while the activity is alive,
                    // but the push tag refresh below runs on every success.
                    if (!isFinishing() && !isDestroyed()) {
                        AppCommonUtils.showToast("修改成功", false);
                        // Example: loaded as 0, so selectedSex is 0; tapping man sets sex to 1,
                        // and because 0 differs from 1 the steps below run. Saving the same sex
                        // only shows the toast.
                        if (selectedSex >= 0 && selectedSex != preferenceInfo.sex) {
                            // 性别改变时，保存用户选择的性别
                            saveSexPreference();
                            // 性别改变时，重新初始化阅读任务列表
                            ReadRewardHelper.getInstance().initReadTaskList();
                            // 性别改变时，强制刷新书架推荐列表
                            AppConfig.sForceRefreshBookshelfRecommend = true;
                            // 性别改变时，强制刷新书城推荐列表
                            AppConfig.sForceRefreshBookstore = true;
                            // 性别改变时，重置搜索热词
                            SearchHotWordsHelper.getInstance().clear();
                        }
                        finish();
                    }

                    UmengPushHelper.getInstance().refreshTag();
                }
            });
        }
    }
    /**
     * Stores one of two fixed codes for sex 1 or 0, and writes nothing for any other value.
     * preferenceInfo is non-null here because saveSex checks it first.
     */
    private void saveSexPreference(){
        if(preferenceInfo.sex==1){
            PreferenceUtils.setPreferences("KEY_USER_SELECT_SEX","98");
        }else if(preferenceInfo.sex==0){
            PreferenceUtils.setPreferences("KEY_USER_SELECT_SEX","122");
        }
    }

    /**
     * Both callers pass manLayout first and girlLayout second; toMan decides which image is
     * highlighted, which layout is tagged and which way both slide.
     */
    private void animateSelection(final ViewGroup toGoneLayout, final ViewGroup toShowLayout , boolean toMan) {
        if (animatorSet != null) {
            return;
        }
        animatorSet = new AnimatorSet();

        // man_image is looked up in the first layout and girl_image in the second, matching that
        // argument order.
        ImageView man_image = toGoneLayout.findViewById(R.id.iv_guide_man);
        ImageView girl_image = toShowLayout.findViewById(R.id.iv_guide_girl);

        if (toMan) {
            if (man_image != null) {
                man_image.setImageResource(R.mipmap.bk_guide_selector_male);
            }
            if (girl_image != null) {
                girl_image.setImageResource(R.mipmap.bk_guide_selector_defult);
            }
            toGoneLayout.setTag("man");

            // Slides girlLayout right by its full width plus 40dp and manLayout right by half its
            // width plus 15dp. For example, a 300px width with dipToPixel(40) returning 120 moves
            // girlLayout 420px. Measured widths are used, so the layouts must already be laid out.
            ObjectAnimator animator = ObjectAnimator.ofFloat(toShowLayout, "TranslationX",
                    0f, toShowLayout.getMeasuredWidth() + AppCommonUtils.dipToPixel(40));
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(toGoneLayout, "TranslationX",
                    0, toGoneLayout.getMeasuredWidth() / 2 + AppCommonUtils.dipToPixel(15));
            // The second slide starts 100ms later; the set's 500ms duration is applied to each
            // animator.
            animator2.setStartDelay(100);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(500);
            animatorSet.play(animator).with(animator2);
            animatorSet.start();
        } else{
            if (girl_image != null) {
                girl_image.setImageResource(R.mipmap.bk_guide_selector_female);
            }
            if (man_image != null) {
                man_image.setImageResource(R.mipmap.bk_guide_selector_defult);
            }
            toShowLayout.setTag("girl");

            // Mirrors the man case with negative offsets, so manLayout leaves to the left and
            // girlLayout moves left by half its width plus 15dp.
            ObjectAnimator animator = ObjectAnimator.ofFloat(toGoneLayout, "TranslationX",
                    0f, - toGoneLayout.getMeasuredWidth() - AppCommonUtils.dipToPixel(40));
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(toShowLayout, "TranslationX",
                    0, - toShowLayout.getMeasuredWidth() / 2 - AppCommonUtils.dipToPixel(15));
            animator2.setStartDelay(100);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(500);
            animatorSet.play(animator).with(animator2);
            animatorSet.start();
        }

        // The listener is attached after start, and onAnimationEnd still fires once the 500ms run
        // completes.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Saving waits until the slide has finished; the listeners are then removed so the
                // cancel call below cannot call this method again.
                saveSex();
                animatorSet.removeAllListeners();
                animatorSet.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }
    /**
     * 选择女生
     */
    private void selectGirl() {
        if (preferenceInfo!=null)
            preferenceInfo.sex = 0;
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
