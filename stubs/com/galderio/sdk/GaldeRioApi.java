/**
 * Part of the GaldeRio wallet SDK that the tree lacks: what GaldeRioApiImpl offers the app (open
 * the wallet, send it a payment request, let go of its service).
 */
package com.galderio.sdk;

import com.galderio.sdk.base.GaldeRioRequest;

public interface GaldeRioApi {

    void detach();

    boolean hasGaldeRioInstalled();

    int openGaldeRio();

    int sendPayReq(GaldeRioRequest payRequest, GaldeRioCallback payCallback);

    int sendReq(GaldeRioRequest payRequest, GaldeRioCallback payCallback);
}
