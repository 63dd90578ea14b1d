// Stand-in for the com.acmenxd frame module, which no registry serves: what a presenter may ask of its view.
// FrameActivity and FrameFragment implement it.
package com.acmenxd.frame.basis;

import android.content.Context;

public interface IBView {
    /** The view's context (the activity, or the fragment's host). */
    Context getContext();

    /** Shows the loading dialog. */
    void k();

    /** A request has ended: closes the loading dialog unless the view asked to keep it (field c false). */
    void i();

    /** Closes the loading dialog now. */
    void j();
}
