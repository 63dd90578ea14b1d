// Stand-in for the com.acmenxd frame module, which no registry serves: the presenter side of an MVP pair.
package com.acmenxd.frame.basis;

public interface IBPresenter {
}
