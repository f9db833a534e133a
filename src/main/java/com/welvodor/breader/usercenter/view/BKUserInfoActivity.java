/*
 * Lets the user view and edit a profile: avatar, nickname, sex, birthday and area. Start-up reads
 * a province and city list from a bundled JSON asset on a worker thread. Back on the UI thread it
 * builds the date, area and sex pickers, fills the views from the UserInfo held by UserManager,
 * and only then binds click listeners. Each picker or dialog writes its choice into its text view
 * and into that same UserInfo, which the submit button hands to the uploader along with the
 * cropped avatar file if one exists. Avatar images go through camera or gallery and then a crop
 * step, each step returning through onActivityResult by request code.
 */
package com.welvodor.breader.usercenter.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.melrevia.common.view.circle.CircleImageView;
import com.miraro.appdata.AsyncTaskRunner;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppFileUtils;
import com.miraro.appdata.CustomLayoutListener;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.UserInfoUploader;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.utils.ImageLoaderBK;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.common.PhotoUtils;
import com.welvodor.breader.usercenter.model.City;
import com.welvodor.breader.usercenter.model.Province;
import com.welvodor.breader.usercenter.view.widget.pickview.OptionsPickerView;
import com.welvodor.breader.usercenter.view.widget.pickview.TimePickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BKUserInfoActivity extends BKBaseFragmentActivity implements View.OnClickListener {

    private RelativeLayout headBtn;
    private RelativeLayout nickBtn;
    private RelativeLayout sexBtn;
    private RelativeLayout birthBtn;
    private RelativeLayout localBtn;

    private CircleImageView headImage;
    private TextView nickText;
    private TextView sexText;
    private TextView birthText;
    private TextView localText;
    /**
     * Built once per activity instance from the current time in milliseconds, so each instance
     * gets its own file name. cropFile points at this path, the crop step writes there, and submit
     * sends the path only if that file then exists.
     */
    private String avatarPath = AppCommonUtils.getRootPath() + "/breader//" + String.valueOf(System.currentTimeMillis()) + ".jpg";

    /**
     * Picker rows and display labels for sex. The stored sex value is the chosen index as text, so
     * "0" maps back to the first label and "1" to the second in refreshUserInfo.
     */
    private ArrayList<String> sexOptions = new ArrayList<>(Arrays.asList("男", "女"));

    private ChangeNickDialog nickDialog;
    private TimePickerView timePicker;
    private OptionsPickerView areaPicker;
    private OptionsPickerView sexPicker;

    private UserInfo userInfo;

    /**
     * Filled by initData on a worker thread and stays null if reading the asset throws, which is
     * why the area picker setup and the area click check it.
     */
    List<Province> provinces;
    /**
     * Runs parallel to provinces: entry i is the city list of province i, the two-level shape that
     * the area picker's setPicker receives.
     */
    private ArrayList<ArrayList<City>> cityOptions = new ArrayList<>();
    /**
     * Request codes for the activity-result steps, matched in onActivityResult: gallery pick,
     * camera capture, then crop.
     */
    private static final int REQUEST_IMAGE_MYPHOTO = 160;           //从相册
    private static final int REQUEST_IMAGE_TAKEPHOTO = 161;         //拍照
    private static final int REQUEST_IMAGE_CROPPHOTO = 162;         //裁剪

    /**
     * Request codes for runtime permission prompts, matched in onRequestPermissionsResult; code 5
     * is the one raised here when an image step comes back cancelled.
     */
    private static final int REQUEST_CAMERA_PERMISSION2 = 3;
    private static final int REQUEST_CAMERA_PERMISSION3 = 4;
    private static final int REQUEST_CAMERA_PERMISSION4 = 5;

    //SD卡是否存在
    public static boolean hasSdcard(){
        // True only when external storage is mounted with read and write access; the gallery and
        // camera paths stop with a message otherwise.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    /**
     * Fixed camera output file, so each capture overwrites the previous one.
     */
    private File cameraFile = new File(AppCommonUtils.getRootPath() + "/breader//photo.jpg");
    private File cropFile = new File(avatarPath);
    /**
     * Set in the camera permission callback before the camera starts and used as the crop input
     * when the camera returns.
     */
    private Uri cameraUri; //调用照相机返回图片文件
    /**
     * Set to a file URI for cropFile before each crop; the crop result handler decodes the bitmap
     * from it.
     */
    private Uri cropUri; //剪切过后的图片


    /**
     * Loads the area data off the UI thread, then on the UI thread builds the pickers, shows the
     * user's current values and binds listeners. If the asset cannot be read, the UI steps still
     * run with provinces left null.
     */
    private void initData() {
        new AsyncTaskRunner(new AsyncTaskRunner.Callback() {
            @Override
            public Object doInThread() {
                try {
                    AssetManager am = getAssets();
                    // Reads the whole asset as UTF-8 and joins the lines with no separator, which
                    // keeps the JSON valid because raw line breaks can only be whitespace between
                    // tokens.
                    InputStreamReader inputReader = new InputStreamReader(am.open("province.json"), "UTF-8");
                    BufferedReader bufReader = new BufferedReader(inputReader);
                    String line = "";
                    StringBuilder builder = new StringBuilder();
                    while ((line = bufReader.readLine()) != null)
                        builder.append(line);
                    bufReader.close();
                    inputReader.close();
                    Gson gson = new Gson();
                    // Gson needs the TypeToken to keep the List<Province> element type; without it
                    // the elements would not be built as Province objects.
                    provinces = gson.fromJson(builder.toString(), new TypeToken<List<Province>>() {
                    }.getType());
                    // Keeps cityOptions index-aligned with provinces, for example province 0's
                    // cities at index 0.
                    for (int i = 0; i < provinces.size(); i++) {
                        cityOptions.add(provinces.get(i).getCitylist());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Nothing is passed on; the UI step reads the loaded data from the fields.
                return null;
            }

            @Override
            public void onUiThread(Object result) {
                // Order matters: the pickers must exist before a click can show them, and binding
                // listeners last means taps made before loading ends do nothing.
                initPickers();
                refreshUserInfo();
                bindListeners();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bk_usercenter_layout;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        // Fetched before initData so the UI-thread step can fill the views from it; every edit on
        // this screen changes this object.
        userInfo = UserManager.getInstance().getUserInfo();
        headBtn = (RelativeLayout) findViewById(R.id.usercenter_head_btn);
        nickBtn = (RelativeLayout) findViewById(R.id.usercenter_nick_btn);
        sexBtn = (RelativeLayout) findViewById(R.id.usercenter_sex_btn);
        birthBtn = (RelativeLayout) findViewById(R.id.usercenter_borth_btn);
        localBtn = (RelativeLayout) findViewById(R.id.usercenter_local_btn);
        headImage = (CircleImageView) findViewById(R.id.usercenter_head_right_iv);
        nickText = (TextView) findViewById(R.id.usercenter_nick_right_et);
        sexText = (TextView) findViewById(R.id.usercenter_sex_right_tv);
        birthText = (TextView) findViewById(R.id.usercenter_borth_right_tv);
        localText = (TextView) findViewById(R.id.usercenter_local_right_tv);
        ((TextView) findViewById(R.id.nva_title)).setText(R.string.usercenter_title);
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results move the avatar flow forward; other result codes fall through to
        // the cancel branch or are ignored.
        if (resultCode == RESULT_OK) {
            Uri inputUri;
            switch (requestCode){
                case REQUEST_IMAGE_MYPHOTO:
                    if (hasSdcard()) {
                        // The crop output always goes to this instance's avatar file.
                        cropUri = Uri.fromFile(cropFile);
                        // PhotoUtils turns the gallery URI into a file path, which is wrapped
                        // again below for the crop request.
                        Uri uri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
                            inputUri = FileProvider.getUriForFile(this, AppCommonUtils.getPackageName() + ".fileprovider", new File(uri.getPath()));
                        } else {
                            inputUri = uri;
                        }
                        try {
                            // The crop result comes back under REQUEST_IMAGE_CROPPHOTO, with the
                            // image written to cropUri.
                            PhotoUtils.cropImageUri(this, inputUri, cropUri, 1, 1, 150, 150, REQUEST_IMAGE_CROPPHOTO);//裁剪图片
                        } catch (Exception e) {
                            AppCommonUtils.showToast("访问系统相册出错", false);
                        }
                    } else {
                        AppCommonUtils.showToast("设备没有SD卡！", false);
                    }
                    break;
                case REQUEST_IMAGE_TAKEPHOTO:
                    // The camera wrote to cameraUri, set when camera permission was granted, so
                    // that URI is the crop input.
                    cropUri = Uri.fromFile(cropFile);
                    try {
                        PhotoUtils.cropImageUri(this, cameraUri, cropUri, 1, 1, 150, 150, REQUEST_IMAGE_CROPPHOTO);//裁剪图片
                    } catch (Exception e) {
                        AppCommonUtils.showToast("访问系统相册出错", false);
                    }

                    break;
                case REQUEST_IMAGE_CROPPHOTO:
                    try {
                        // Decodes the crop output for the preview only; a null bitmap leaves the
                        // current avatar unchanged, and the file on disk is what submit uploads.
                        Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropUri, this);
                        if (bitmap != null) {
                            setHeadBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        AppCommonUtils.showToast("访问系统相册出错", false);
                    }
                    break;
            }
        }else if (resultCode == RESULT_CANCELED){
            // A cancelled image step is taken as a sign that storage read access may be missing.
            // If it is not granted, it is requested under code 5, whose callback only shows a
            // message.
            if (ContextCompat.checkSelfPermission(BKUserInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //申请READ_EXTERNAL_STORAGE权限
                ActivityCompat.requestPermissions(BKUserInfoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_CAMERA_PERMISSION4);
            }
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Dispatches on the clicked view id; bindListeners registers this activity for the back,
        // submit and five row views.
        if (v.getId() == R.id.nva_back) {
            finish();
        } else if (v.getId() == R.id.usercenter_head_btn) {
        } else if (v.getId() == R.id.usercenter_nick_btn) {
            // The first tap builds the dialog with the current nickname; later taps reuse and show
            // that same instance.
            if (nickDialog != null) {
                nickDialog.show();
            } else {
                // Concatenating with an empty string turns a null nickname into the text "null"
                // instead of throwing.
                String oldNick = "" + userInfo.getNickname();
                ChangeNickDialog.NickListener listener = new ChangeNickDialog.NickListener() {
                    @Override
                    public void setNick(final String nickStr) {
                        // Carriage returns and line feeds are stripped so the nickname stays on
                        // one line, in both the view and the model.
                        nickText.setText("" + nickStr.replaceAll("\r|\n",""));
                        userInfo.setNickname("" + nickStr.replaceAll("\r|\n",""));
                    }
                };
                nickDialog = new ChangeNickDialog(this, oldNick, listener);
            }
        } else if (v.getId() == R.id.usercenter_sex_btn) {
            if (sexPicker != null) {
                sexPicker.show();
            }
        } else if (v.getId() == R.id.usercenter_borth_btn) {
            if (timePicker != null) {
                timePicker.show();
            }
        } else if (v.getId() == R.id.usercenter_local_btn) {
            // The area picker is opened only once the province list has loaded.
            if (null != provinces && null != cityOptions) {
                if (areaPicker != null) {
                    areaPicker.show();
                }
            }
        } else if (v.getId() == R.id.custom_submit_tv_btn) {
            // An empty path means no new avatar is sent; avatarPath exists only after a crop has
            // written it.
            String path = "";
            if (AppFileUtils.isFileExit(avatarPath, "")) {
                path = avatarPath;
            }
            // Uploads the edited UserInfo together with the avatar path; the screen closes only on
            // success, and a failure leaves it open with the edits kept.
            new UserInfoUploader(BKUserInfoActivity.this, path, userInfo, new RequestCallback() {
                @Override
                public void success(Object object) {
                    finish();
                }

                @Override
                public void fail(String failReason) {

                }
            });
        }
        // Runs for every click, including back, to report the click to analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Camera permission result: on grant, and if storage is mounted, it prepares the
            // output URI and opens the camera; the capture returns as REQUEST_IMAGE_TAKEPHOTO.
            case REQUEST_CAMERA_PERMISSION2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //调用系统拍照
                    if (hasSdcard()) {
                        // This starts as a file URI. On 7.0 and later it is replaced by a
                        // FileProvider content URI for the same file, because file URIs handed to
                        // another app are rejected there.
                        cameraUri = Uri.fromFile(cameraFile);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
                            cameraUri = FileProvider.getUriForFile(this, AppCommonUtils.getPackageName() + ".fileprovider", cameraFile);
                        }
                        try {
                            PhotoUtils.takePicture(this, cameraUri, REQUEST_IMAGE_TAKEPHOTO); //调用相机拍照
                        } catch (Exception e) {
                            AppCommonUtils.showToast("访问系统相册出错", false);
                        }
                    } else {
                        AppCommonUtils.showToast("设备没有SD卡！", false);
                    }
                } else {
                    // permission denied
                    AppCommonUtils.showToast("请允许打开相机！！", false);
                }
            }
            break;
            // Gallery permission result: on grant it opens the picker, which returns as
            // REQUEST_IMAGE_MYPHOTO.
            case REQUEST_CAMERA_PERMISSION3: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        PhotoUtils.openPic(this, REQUEST_IMAGE_MYPHOTO); //调用相册
                    } catch (Exception e) {
                        AppCommonUtils.showToast("访问系统相册出错", false);
                    }
                } else {
                    // permission denied
                    AppCommonUtils.showToast("请允许打开操作SDCard！！", false);
                }
            }
            break;
            // Follow-up to the cancel branch in onActivityResult: it only tells the user to try
            // the avatar again or to allow storage access.
            case REQUEST_CAMERA_PERMISSION4: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppCommonUtils.showToast("重新修改头像", false);
                } else {
                    // permission denied
                    AppCommonUtils.showToast("请允许打开操作SDCard！！", false);
                }
            }
            break;
        }
    }

    private void initPickers() {
        // Now serves as both the default date and the upper bound, so a future birthday cannot be
        // picked.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this lower bound is 1 February 1900.
        startDate.set(1900, 1, 1);
        // 时间选择器
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The birthday is stored in the same yyyy-MM-dd text that is shown, so
                // refreshUserInfo can display it unchanged.
                String birthday = formatDate(date);
                birthText.setText(birthday);
                userInfo.setBirthday(birthday);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomLayoutListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView finishBtn = (TextView) v.findViewById(R.id.tv_finish);
                        TextView cancelBtn = (TextView) v.findViewById(R.id.tv_cancel);
                        finishBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // returnData passes the current wheel selection to the select
                                // listener above; timePicker is read when the button is clicked,
                                // after build has assigned it.
                                timePicker.returnData(finishBtn);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                timePicker.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                })
                .setDividerColor(getResources().getColor(R.color.usercenter_pick_line_color))
                .build();

        // * 地区选择器 需要传入数据源 setPicker
        areaPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String addressStr;
                // Ignores the selection if loading failed or an index is out of range, so neither
                // the view nor the model changes.
                if (null == provinces) {
                    return;
                }
                if (provinces.size() > options1 && provinces.get(options1) != null &&
                        provinces.get(options1).getCitylist().size() > option2) {
                    // Joins the province name and the city name with a space; for example options1
                    // = 2 and option2 = 0 gives the third province's name, a space and its first
                    // city's name.
                    addressStr = provinces.get(options1).getPickerViewText()
                            + " " + provinces.get(options1).getCitylist().get(option2).getPickerViewText();
                } else {
                    return;
                }
                localText.setText(addressStr);
                userInfo.setArea(addressStr);
            }
        }).setLayoutRes(R.layout.bk_pickerview_custom_options, new CustomLayoutListener() {
            @Override
            public void customLayout(View v) {
                TextView finishBtn = (TextView) v.findViewById(R.id.tv_finish);
                TextView cancelBtn = (TextView) v.findViewById(R.id.tv_cancel);
                finishBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Same pattern as the date picker: finish delivers the selection to the
                        // listener, cancel just closes.
                        areaPicker.returnData(finishBtn);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        areaPicker.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }).build();
        // Given the data only when loading succeeded; otherwise the picker stays empty and its
        // click is blocked.
        if (null != provinces && null != cityOptions) {
            areaPicker.setPicker(provinces,cityOptions);
        }

        // 性别选择
        sexPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                sexText.setText(sexOptions.get(options1));
                // Stores the index as text, for example the second row is saved as "1", which
                // refreshUserInfo parses back into an index of sexOptions.
                userInfo.setSex("" + options1);
            }
        }).setLayoutRes(R.layout.bk_pickerview_custom_options, new CustomLayoutListener() {
            @Override
            public void customLayout(View v) {
                TextView finishBtn = (TextView) v.findViewById(R.id.tv_finish);
                TextView cancelBtn = (TextView) v.findViewById(R.id.tv_cancel);
                finishBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        sexPicker.returnData(finishBtn);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        sexPicker.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }).build();
        if (null != sexOptions) {
            sexPicker.setPicker(sexOptions);
        }
    }

    private void refreshUserInfo() {
        // The asset load finishes asynchronously, so the activity may already be destroyed; in
        // that case no view is touched.
        if (this.isDestroyed() || this.isDestroyed()) {
            return;
        }
        //头像;
        if (null != userInfo && !TextUtils.isEmpty(userInfo.getAvatarUrl())) {
            // The image loader reports back through callbacks: an error shows the default head
            // image, and success shows the bitmap only if it has not been recycled.
            ImageLoaderBK.loadBitmap(BKUserInfoActivity.this, userInfo.getAvatarUrl(), new ImageLoaderBK.BitmapLoadingListener() {
                @Override
                public void onError() {
                    headImage.setImageResource(R.mipmap.userinfo_head_default);
                }

                @Override
                public void onSuccess(final Bitmap loadedImage) {
                    if (loadedImage != null && !loadedImage.isRecycled()){
                        headImage.setImageBitmap(loadedImage);
                    }
                }
            });
        }

        if (null != userInfo && !TextUtils.isEmpty(userInfo.getNickname())) {
            // Line breaks are stripped on display as in the nickname dialog; the logged value is
            // the raw stored nickname.
            nickText.setText("" + userInfo.getNickname().replaceAll("\r|\n",""));
            AppCommonUtils.log("nickname:" + userInfo.getNickname());
        }
        if (null != userInfo && !TextUtils.isEmpty(userInfo.getSex())) {
            // The stored sex must be "0" or "1" to index sexOptions, matching what the sex picker
            // saves.
            sexText.setText("" + sexOptions.get(Integer.parseInt(userInfo.getSex())));
        }

        if (null != userInfo && !TextUtils.isEmpty(userInfo.getBirthday())) {
            birthText.setText(userInfo.getBirthday());
        }

        if (null != userInfo && !TextUtils.isEmpty(userInfo.getArea())) {
            localText.setText(userInfo.getArea());
        }
    }

    /**
     * The back and submit views are looked up here rather than kept in fields, since only their
     * clicks are needed.
     */
    private void bindListeners() {
        findViewById(R.id.nva_back).setOnClickListener(this);
        headBtn.setOnClickListener(this);
        nickBtn.setOnClickListener(this);
        sexBtn.setOnClickListener(this);
        birthBtn.setOnClickListener(this);
        localBtn.setOnClickListener(this);
        findViewById(R.id.custom_submit_tv_btn).setOnClickListener(this);
    }

    private String formatDate(Date date) {
        // Formats as year, month and day with zero padding; for example 5 March 1990 becomes
        // "1990-03-05".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(date);
    }

    //保存图片至SD卡
    public static String savePhoto(Bitmap photoBitmap, String path, String photoName) {
        // Writes the bitmap as a lossless PNG named photoName plus ".png" under path, creating the
        // folder if needed. It returns the file path only when storage is mounted and compression
        // succeeds; otherwise it returns null.
        FileOutputStream fos = null;
        String photoPath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File directory = new File(path);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File photoFile = new File(path, photoName + ".png");
            try {
                fos = new FileOutputStream(photoFile);
                if (photoBitmap != null && !photoBitmap.isRecycled()) {
                    // The path is recorded only if compress reports success, so a null or recycled
                    // bitmap leaves the result null even though an empty file was opened.
                    if (photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                        photoPath = photoFile.getPath();
                        fos.flush();
                    }
                }
            } catch (FileNotFoundException e) {
                // An I/O failure deletes the partly written file so no broken image is left
                // behind.
                photoFile.delete();
                e.printStackTrace();
            } catch (IOException e) {
                photoFile.delete();
                e.printStackTrace();
            } finally {
                // The stream is closed in every case; a failure while closing is only logged and
                // does not change the returned path.
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return photoPath;
    }

    private void setHeadBitmap(@NonNull Bitmap bitmap){
        // Updates only the on-screen avatar; the upload uses the cropped file at avatarPath, not
        // this bitmap.
        headImage.setImageBitmap(bitmap);
    }
}
