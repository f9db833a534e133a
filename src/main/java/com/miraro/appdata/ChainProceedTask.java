package com.miraro.appdata;

class ChainProceedTask implements Runnable {
    final RequestTask chain;

    ChainProceedTask(RequestTask task) {
        this.chain = task;
    }

    @Override
    public void run() {
        // The chain starts at index 0 with a freshly built request, and proceed builds the request
        // a second time.
        RequestTask.InterceptorChain interceptorChain = this.chain.new InterceptorChain(0, this.chain.call.requestBuilder.build(), this.chain.call.callback);
        interceptorChain.proceed(this.chain.call.requestBuilder.build(), this.chain.call.callback);
    }
}
