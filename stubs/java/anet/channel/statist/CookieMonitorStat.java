// Stand-in for the networking SDK's CookieMonitorStat (the anet classes come with the served umeng
// push library, which lacks this one): the record of a cookie missing from a request.
package anet.channel.statist;

public class CookieMonitorStat extends StatObject {
    public final String url;
    public String cookieName;
    public String cookieText;
    public String setCookie;
    public int missType;

    public CookieMonitorStat(String url) {
        this.url = url;
    }
}
