package com.melrevia.common;

public final class R {
    private R() {
    }

public static final class anim extends R_anim {}

public static final class attr extends R_attr {}

public static final class color extends R_color {}

public static final class dimen extends R_dimen {}

public static final class drawable extends R_drawable {}

public static final class id extends R_id {}

public static final class integer extends R_integer {}

public static final class layout extends R_layout {}

public static final class mipmap extends R_mipmap {}

public static final class string extends R_string {}

public static final class style extends R_style {}
}
