/*
 * Stand-in for the Kotlin Android Extensions synthetic views of layout
 * activity_pipeline_query_customer (the compiler plugin was removed from Kotlin): each property
 * finds its view by id in the activity (types as in ActivityPipelineQueryCustomerBinding).
 */
package kotlinx.android.synthetic.main.activity_pipeline_query_customer

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.syvorio.module_security_check.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.phone_et get() = SyntheticViews.find<EditText>(this, R.id.phone_et)
val Activity.address_et get() = SyntheticViews.find<EditText>(this, R.id.address_et)
val Activity.code_et get() = SyntheticViews.find<EditText>(this, R.id.code_et)
val Activity.queryBtn get() = SyntheticViews.find<Button>(this, R.id.queryBtn)
val Activity.csm_lv get() = SyntheticViews.find<ListView>(this, R.id.csm_lv)
val Activity.openCsmHintTv get() = SyntheticViews.find<TextView>(this, R.id.openCsmHintTv)
val Activity.openCsmLl get() = SyntheticViews.find<LinearLayout>(this, R.id.openCsmLl)
