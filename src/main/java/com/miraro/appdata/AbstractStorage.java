/*
 * Persists a SessionInfo as a Base64 string through subclass-supplied raw read and write hooks,
 * and rebuilds it on load. Both directions first ask the subclass whether storage is reachable;
 * when it is not, save writes nothing and load returns null without reading.
 */
package com.miraro.appdata;

import android.content.Context;

public abstract class AbstractStorage {
    protected Context context = null;
    protected AbstractStorage(Context context) {
        this.context = context;
    }

    /**
     * A null session is ignored and storage is not touched.
     */
    public final void save(SessionInfo sessionInfo) {
        if(sessionInfo == null)
            return;

        String strSessionInfo = sessionInfo.toString();
        if (this.isEnabled()) {
            this.writeRaw(com.zenlalio.appdata.common.Base64Util.encode(strSessionInfo));
        }
    }

    protected abstract void writeRaw(String encoded);
	protected abstract boolean isEnabled();//返回Storage是否可以正常访问，如果不可以正常访问，用户应该返回false
	protected abstract String readRaw();
	
    public final SessionInfo load() {
		//从存储中加载SessionInfo字符串
		String strSessionInfo = null;
		//如果存储不可用，则直接返回null

		if(this.isEnabled()){
			strSessionInfo = com.zenlalio.appdata.common.Base64Util.decode(readRaw());
		}
		//解析SessionInfo字符串而后返回SessionInfo对象，如果strSessionInfo为null，则返回null
		return (strSessionInfo != null)?SessionInfo.parse(strSessionInfo):null;
    }
}
