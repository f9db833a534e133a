package com.welvodor.breader.commonlib.advertisement.model;

import java.util.List;

/**
 * 优酷广告信息实体类
 */
public class YKAdBean {

    public String adId;// 当前广告在Response中的广告id
    public String adt;// 当前广告使用的回调链接类型，后续回调时需要根据该类型取不同的回调链接
    public String adStyle;// 动态参数，选填
    public String adDescription;// 当前广告的描述
    public String adtitle;// 当前广告的标题
    public List<Creative> creatives;// 当前广告的素材信息
    public String logoUrl;// 广告内容的logo
    public String clickUrl;// 广告的默认点击链接
    public String source;// 广告的来源说明:广告主+ADN
    public List<String> impression_trackers;// 广告曝光事件的监测链接
    public List<String> click_tracker;// 广告点击时的监测链接
    public String showFrom;// 定向到特殊页面
    public AdAppInfo appInfo;// 移动App下载类曝光广告的安装信息，如果是wap广告或者landing 广告，该字段为空。

    /**
     * Non-static inner classes, so each instance holds a reference to its YKAdBean.
     */
    public class Creative {
        public String url;// 当前创意的url
        public int width;// 当前创意的宽
        public int height;// 当前创意的高
    }

    public class AdAppInfo {
        public String name;//安装包的名字
        public String pkgName;//安装包的标识
        public String version;//安装包的版本
        public String deeplink;//唤醒不拉下载
        /**
         * Size is an int in bytes, so it cannot exceed about 2 GB.
         */
        public int size;//安装包的大小，返回byte单位
        public String md5;//安装包的md5值
        public List<String> dpul;//下载开始监测链接
        public List<String> dful;//下载完成监测链接
        public List<String> sful;//安装开始监测链接
        public List<String> dsul;//安装完成监测链接
    }
}
