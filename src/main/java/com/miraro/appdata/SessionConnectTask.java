/*
 * Fetches a session for the owner's URL from the session center and records in the request
 * statistic how long the lookup took and whether a session came back. It then lets the owner
 * settle on the final session and send its request over it.
 */
package com.miraro.appdata;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.HttpUrl;

// 创建session连接任务
class SessionConnectTask implements Runnable {

    final SessionCenter     sessionCenter; // session
    final HttpUrl           url; // URL地址
    final RequestStatistic  statistic; // 请求统计
    /**
     * fallbackUrl and forceNew are only handed on to owner.resolveSession.
     */
    final HttpUrl           fallbackUrl;
    final boolean           forceNew;
    final PriorityTask      owner; // 拥有者

    SessionConnectTask(PriorityTask owner, SessionCenter session, HttpUrl url, RequestStatistic req, HttpUrl fallbackUrl, boolean forceNew) {
        this.owner = owner;
        this.sessionCenter = session;
        this.url = url;
        this.statistic = req;
        this.fallbackUrl = fallbackUrl;
        this.forceNew = forceNew;
    }

    @Override
    public void run() {

        long connStart = System.currentTimeMillis();
        // The time spent in this lookup becomes connWaitTime, and a null result still goes on to
        // resolveSession.
        Session sessions = sessionCenter.get(url, anet.channel.entity.c.a, 3000L); // 获取session

        // 连接等待时间
        statistic.connWaitTime = System.currentTimeMillis() - connStart;

        // 是否有session
        statistic.spdyRequestSend = sessions != null;
        Session session = owner.resolveSession(sessions, sessionCenter, fallbackUrl, forceNew);
        // The request is read only after the session is resolved.
        owner.sendRequest(session, owner.context.config.getAwcnRequest());
    }
}
