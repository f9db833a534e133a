package com.zenlalio.account.utils;

import android.app.Application;
import android.text.TextUtils;

import java.lang.reflect.Field;

/**
 * Resolves resource ids by name at runtime under the application's package name, instead of
 * through compile-time R fields.
 */
public class ResIdGetter {
    private static final String TAG = "ResIdGetter";
    private static final String HINT_RES_ERROR = " not found, Please check the resource file!!";

    /**
     * These fields are set when the singleton is built, so AppUtils.getApp() must already return
     * the application before the first getInstance call.
     */
    private final Application mApp = AppUtils.getApp();
    private final String mPkgName = mApp.getPackageName();

    private static volatile ResIdGetter mInstance;

    private ResIdGetter() {}

    /**
     * Double-checked locking. volatile on mInstance makes other threads see a fully constructed
     * instance.
     */
    public static ResIdGetter getInstance() {
        if (mInstance == null) {
            synchronized (ResIdGetter.class) {
                if (mInstance == null) {
                    mInstance = new ResIdGetter();
                }
            }
        }
        return mInstance;
    }

    /**
     * @return id of the resource with the name 'animName' of type 'anim'; throws IllegalArgumentException if not found
     */
    public int getAnimId(String animName) {
        // A null name throws NullPointerException from trim(). A blank name throws one with a
        // message. Names are passed to getIdentifier untrimmed, so surrounding spaces cause a
        // lookup miss.
        if (TextUtils.isEmpty(animName.trim())) {
            throw new NullPointerException("animName is empty");
        }
        int id = mApp.getResources().getIdentifier(animName,
                "anim", mPkgName);
        // getIdentifier returns 0 when nothing matches, because 0 is never a valid resource id.
        if (id == 0) {
            throw new IllegalArgumentException(animName + HINT_RES_ERROR);
        }
        return id;
    }

    /**
     * @return int id of the resource with the name 'colorName' of type 'color'; throws IllegalArgumentException if not found
     */
    public int getColorId(String colorName) {
        // Same checks and failure rules as getAnimId, for type "color".
        if (TextUtils.isEmpty(colorName.trim())) {
            throw new NullPointerException("colorName is empty");
        }
        int id = mApp.getResources().getIdentifier(colorName,
                "color", mPkgName);
        if (id == 0) {
            throw new IllegalArgumentException(colorName + HINT_RES_ERROR);
        }
        return id;
    }

    /**
     * @return id of the resource with the name 'dimenName' of type 'dimen'; throws IllegalArgumentException if not found
     */
    public int getDimenId(String dimenName) {
        if (TextUtils.isEmpty(dimenName.trim())) {
            throw new NullPointerException("dimenName is empty");
        }
        int id = mApp.getResources().getIdentifier(dimenName,
                "dimen", mPkgName);
        if (id == 0) {
            throw new IllegalArgumentException(dimenName + HINT_RES_ERROR);
        }
        return id;
    }

    /**
     * @return id of the resource with the name 'drawableName' of type 'drawable'; throws IllegalArgumentException if not found
     */
    public int getDrawableId(String drawableName) {
        if (TextUtils.isEmpty(drawableName.trim())) {
            throw new NullPointerException("drawableName is empty");
        }
        int id = mApp.getResources().getIdentifier(drawableName,
                "drawable", mPkgName);
        if (id == 0) {
            throw new IllegalArgumentException(drawableName + HINT_RES_ERROR);
        }
        return id;
    }

    /**
     * @return id of the resource with the name 'idName' of type 'id'; throws IllegalArgumentException if not found
     */
    public int getId(String idName) {
        if (TextUtils.isEmpty(idName.trim())) {
            throw new NullPointerException("idName is empty");
        }
        int id = mApp.getResources().getIdentifier(idName,
                "id", mPkgName);
        if (id == 0) {
            throw new IllegalArgumentException(idName + HINT_RES_ERROR);
        }
        return id;
    }

    /**
     * @return id of the resource with the name 'layoutName' of type 'layout'; throws IllegalArgumentException if not found
     */
    public int getLayoutId(String layoutName) {
        if (TextUtils.isEmpty(layoutName.trim())) {
            throw new NullPointerException("layoutName is empty");
        }
        int id = mApp.getResources().getIdentifier(layoutName,
                "layout", mPkgName);
        if (id == 0) {
            throw new IllegalArgumentException(layoutName + HINT_RES_ERROR);
        }
        return id;
    }

    /**
     * @return id of the resource with the name 'stringName' of type 'string'; throws IllegalArgumentException if not found
     */
    public int getStringId(String stringName) {
        if (TextUtils.isEmpty(stringName.trim())) {
            throw new NullPointerException("stringName is empty");
        }
        int id = mApp.getResources().getIdentifier(stringName,
                "string", mPkgName);
        if (id == 0) {
            throw new IllegalArgumentException(stringName + HINT_RES_ERROR);
        }
        return id;
    }

    /**
     * @return id of the resource with the name 'styleName' of type 'style'; throws IllegalArgumentException if not found
     */
    public int getStyleId(String styleName) {
        if (TextUtils.isEmpty(styleName.trim())) {
            throw new NullPointerException("styleName is empty");
        }
        int id = mApp.getResources().getIdentifier(styleName,
                "style", mPkgName);
        if (id == 0) {
            throw new IllegalArgumentException(styleName + HINT_RES_ERROR);
        }
        return id;
    }

    /**
     * 根据字符串获取对应的declare-styleable数组<br>
     * e.g.
     * <blockquote><pre>
     *     attrs.xml文件中：
     *     &#60;declare-styleable name=&#34;RoundLetterView&#34;&#62;
     *         &#60;attr name=&#34;android:text&#34; /&#62;
     *         &#60;attr name=&#34;android:textColor&#34; /&#62;
     *         &#60;attr name=&#34;android:textSize&#34; /&#62;
     *     &#60;/declare-styleable&#62;
     *
     *     获取它对应的int[]：
     *     int[] ids = ResIdGetter.getInstance().getStyleableId("RoundLetterView");
     * </pre></blockquote>
     * */
    public int[] getStyleableId(String styleableName) {
        if (TextUtils.isEmpty(styleableName.trim())) {
            throw new NullPointerException("styleableId is empty");
        }
        int[] ids = null;
        try {
            // R$styleable holds the declare-styleable arrays and indexes. Its class name is built
            // from the application package name, so the lookup fails when R is generated in
            // another package.
            for (Field field : Class.forName(mPkgName + ".R$styleable").getFields()) {
                if (field.getName().equals(styleableName)) {
                    ids = (int[]) field.get(null);
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Any reflection failure is logged here, then reported below as
            // IllegalArgumentException, the same as a name that isn't found.
            LogUtils.error(TAG, "getStyleableId:Throwable->", thrown);
        }
        // An empty array is also treated as not found.
        if (ids == null || ids.length == 0) {
            throw new IllegalArgumentException(styleableName + HINT_RES_ERROR);
        }
        return ids;
    }

    /**
     * 根据字符串获取属性id<br>
     * e.g.
     * <blockquote><pre>
     *     attrs.xml文件中：
     *     &#60;declare-styleable name=&#34;RoundLetterView&#34;&#62;
     *         &#60;attr name=&#34;android:text&#34; /&#62;
     *         &#60;attr name=&#34;android:textColor&#34; /&#62;
     *         &#60;attr name=&#34;android:textSize&#34; /&#62;
     *     &#60;/declare-styleable&#62;
     *
     *     获取它对应的int[]中的android:textSize属性的id：
     *     id = ResIdGetter.getInstance().getStyleableItemId("RoundLetterView_android_textSize");
     * </pre></blockquote>
     * */
    public int getStyleableItemId(String styleableItemName) {
        if (TextUtils.isEmpty(styleableItemName.trim())) {
            throw new NullPointerException("styleableItemId is empty");
        }
        // -1 marks "not found". Styleable item fields are indexes starting at 0, so 0 is a valid
        // result here, unlike with getIdentifier.
        int id = -1;
        try {
            for (Field field : Class.forName(mPkgName + ".R$styleable").getFields()) {
                if (field.getName().equals(styleableItemName)) {
                    // Item fields hold int indexes. Naming an array field here throws
                    // ClassCastException, which is caught and reported as not found.
                    id = (int) field.get(null);
                    break;
                }
            }
        } catch (Throwable thrown) {
            LogUtils.error(TAG, "getStyleableItemId:Throwable->", thrown);
        }
        if (id == -1) {
            throw new IllegalArgumentException(styleableItemName + HINT_RES_ERROR);
        }
        return id;
    }
}
