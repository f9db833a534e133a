package com.miraro.appdata;

class ChainProceedTask implements Runnable {
    final RequestTask chain;

    ChainProceedTask(RequestTask task) {
        this.chain = task;
    }

    @Override
    public void run() {
        // The chain starts at index 0 with the config's request, and proceed reads the request
        // a second time.
        RequestTask.InterceptorChain interceptorChain = this.chain.new InterceptorChain(0, this.chain.requestContext.config.getAwcnRequest(), this.chain.requestContext.callback);
        interceptorChain.proceed(this.chain.requestContext.config.getAwcnRequest(), this.chain.requestContext.callback);
    }
}
