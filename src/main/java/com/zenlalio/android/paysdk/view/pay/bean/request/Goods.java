package com.zenlalio.android.paysdk.view.pay.bean.request;

/**
 * 下单与算价请求中的商品
 */
public class Goods {
    /**
     * Gson serializes these fields by name into requests. count defaults to 0.
     */
    private String goodsId;
    private String name;
    private String price;
    private int count;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
