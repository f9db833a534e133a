package com.welvodor.breader.commonlib.model;

import java.util.List;

/**
 * H5页面通过 onJsEvent 传来的事件，params.list 为领到的奖励列表
 */
public class EventH5Model {

    /**
     * Filled by JSON parsing. params and list stay null when the event carries none.
     */
    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String imgUrl;
            private int count;

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            /**
             * 0 when the field is absent from the event.
             */
            public int getCount() {
                return count;
            }
        }
    }
}
