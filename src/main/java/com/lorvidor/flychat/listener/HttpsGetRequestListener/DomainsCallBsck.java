/*
 * Single-method callback interface that receives a Domains object.
 */
package com.lorvidor.flychat.listener.HttpsGetRequestListener;

import com.lorvidor.flychat.model.Domains;

public interface DomainsCallBsck {
    void callback(Domains domains);
}
