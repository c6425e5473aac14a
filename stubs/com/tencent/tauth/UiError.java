// Stand-in for the QQ sign-in SDK (served by no registry): a sign-in error.
package com.tencent.tauth;

public class UiError {

    /**
     * Unlike the QQ SDK's UiError, this one has no errorCode or errorMessage.
     */
    public String errorDetail;

    public UiError(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
