// Stand-in for Vungle's VungleInitListener (no network).
package com.vungle.publisher;

public interface VungleInitListener {
    void onSuccess();

    void onFailure(Throwable throwable);
}
