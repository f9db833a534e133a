package com.zenlalio.android.paysdk.utils;

/**
 * 按 "R.type.name" 形式的名称查资源编号（找不到时为 0）
 */
public class ResIdUtils {

    private static int get(String rName) {
        // Only the last two dot-separated parts count: "R.layout.x" gives type layout and name x.
        // A name with fewer than two parts throws.
        String[] parts = rName.split("\\.");
        String type = parts[parts.length - 2];
        String name = parts[parts.length - 1];
        // Looks the name up in the application package. An unknown name gives 0.
        return Utils.getApplication().getResources()
                .getIdentifier(name, type, Utils.getApplication().getPackageName());
    }

    /**
     * This and the getters below are aliases that all resolve by name the same way.
     */
    public static int getIdResId(String rName) {
        return get(rName);
    }

    public static int getViewId(String rName) {
        return get(rName);
    }

    public static int getStringResId(String rName) {
        return get(rName);
    }

    public static int getStringRes(String rName) {
        return get(rName);
    }

    public static int getLayoutResId(String rName) {
        return get(rName);
    }

    public static int getLayoutRes(String rName) {
        return get(rName);
    }

    public static int getStyleResId(String rName) {
        return get(rName);
    }

    public static int getStyleRes(String rName) {
        return get(rName);
    }

    public static int getDrawableResId(String rName) {
        return get(rName);
    }
}
