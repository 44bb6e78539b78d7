// Stand-in for androidx's view binding interface, which the data binding runtime (ViewDataBinding)
// implements; no registry serves it in the support library's package.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
