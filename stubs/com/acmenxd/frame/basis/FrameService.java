// Stand-in for the com.acmenxd frame module, which no registry serves: the service base.
package com.acmenxd.frame.basis;

import android.app.Service;

public abstract class FrameService extends Service {
}
