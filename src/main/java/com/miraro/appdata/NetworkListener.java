package com.miraro.appdata;

/**
 * The parent of the request callbacks (FinishCallback, InputStreamCallback, DataReceiveListener),
 * as the network SDK's anetwork.channel.NetworkListener is of its own. Declares no members, so
 * implementing it adds no methods.
 */
public interface NetworkListener {
}
