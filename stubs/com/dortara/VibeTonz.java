// Stand-in for the 2.0 device SDK's com.dortara.VibeTonz. Its calls are a subset of the 3.3 SDK's,
// so it is the 3.3 stand-in (com.dortara.android.ImmVibe) under the 2.0 name, over the same engine
// stand-in; its keyed open always refuses the same way: no licence key passes here.
package com.dortara;

import com.dortara.android.ImmVibe;

public class VibeTonz extends ImmVibe {
}
