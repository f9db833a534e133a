package com.zenlalio.appdata.object;

/**
 * HTTP请求返回结果对象类。
 * <p>
 * 实例包括如下字段： <table border="1"> <tr> <th>字段名</th><th>数据类型</th><th>备注</th> </tr>
 * <tr> <td>statusCode</td><td>int</td><td>HTTP状态码</td> </tr>
 * <tr><td>resultCode</td><td>int</td><td>通信结果返回错误代码</td></tr>
 * <tr> <td>message</td><td>String</td><td>返回错误信息文本提示</td> </tr> </table>
 * </p>
 */
public final class NetworkResult {

    /**
     * HTTP状态码。
     */
    public int statusCode = -1;

    /**
     * 通信结果返回错误代码。
     */
    public int resultCode = -1;

    /**
     * 返回错误信息文本提示。
     */
    public String message;

    /**
     * Stays 0 when the server omits req_interval, so an omitted value looks the same as an
     * explicit 0.
     */
    public int requestInterval;

    /**
     * -1 means the server did not send this key.
     */
    public int maxPackSize = -1;
    public int maxSilentPeriod = -1;

}
