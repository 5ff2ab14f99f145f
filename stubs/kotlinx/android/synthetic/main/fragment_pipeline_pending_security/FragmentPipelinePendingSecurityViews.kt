/*
 * Stand-in for the Kotlin Android Extensions synthetic views of layout
 * fragment_pipeline_pending_security (the compiler plugin was removed from Kotlin): each property
 * finds its view by id in the fragment's view (types as in FragmentPipelinePendingSecurityBinding).
 */
package kotlinx.android.synthetic.main.fragment_pipeline_pending_security

import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvorio.module_base.views.RefreshLayout2
import com.syvorio.module_security_check.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.type_tv get() = SyntheticViews.find<TextView>(this, R.id.type_tv)
val Fragment.listview get() = SyntheticViews.find<ListView>(this, R.id.listview)
val Fragment.refreshlayout get() = SyntheticViews.find<RefreshLayout2>(this, R.id.refreshlayout)
val Fragment.count_tv get() = SyntheticViews.find<TextView>(this, R.id.count_tv)
