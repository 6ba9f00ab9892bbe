// Stand-in for Chartboost's CBError (no network): the stand-in's loads never fail, so the error
// kinds hold no values.
package com.chartboost.sdk.Model;

public final class CBError {
    private CBError() {
    }

    public enum CBImpressionError {
    }

    public enum CBClickError {
    }
}
