// Stand-in for the HMS scan kit's OnResultCallback (the kit is served by no public registry).
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
