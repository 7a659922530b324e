/*
 * Checked exception that carries an error code and a code branch as strings, passing no message to
 * its superclass.
 */
package com.mellaren.mylibrary.iab;

public final class IAOException extends Exception {

    private final String errorCode;
    private final String codeBranch;

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getCodeBranch() {
        return this.codeBranch;
    }

    public IAOException(String errorcode, String codeBranch) {
        super();
        this.errorCode = errorcode;
        this.codeBranch = codeBranch;
    }
}
