/*
 * Checked exception carrying an error code and a code branch, both fixed at construction and
 * exposed only through getters.
 */
package com.mellaren.mylibrary;

public final class IAOException extends Exception {
    private final String errorCode;
    private final String codeBranch;

    /**
     * Neither value goes to the superclass, so getMessage() returns null.
     */
    public IAOException(String errorcode, String codeBranch) {
        this.errorCode = errorcode;
        this.codeBranch = codeBranch;
    }

    public final String getCodeBranch() {
        return this.codeBranch;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }
}
