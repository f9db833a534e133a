package com.reversekp.kf;

public class KFPayConfig {
}
