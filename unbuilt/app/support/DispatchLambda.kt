/*
 * Runs one of four bodies chosen by code, casting its arguments and the stored any as that body
 * needs; codes above 2 build a cursor.
 */
package app.support

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface

// code selects which of the shared lambda bodies runs
class DispatchLambda(private val code: Int, private val any:Any?): (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any = when (code) {
        0 -> {
            p1 as ContentScope
            val o = p3 as e0.i_2
            var i = p4 as Int
            // If bits 1–3 of i are clear, either 4 or 2 is set; i = 6 is left as it is.
            if (i and 14 == 0) i = i or if ((o as e0.x_2).e(p1)) 4 else 2
            // i = 130 passes the 651 mask test; otherwise any is called with i masked to 14.
            if (i and 651 == 130 && (o as e0.x_2).y()) o.S()
            else (any as (ContentScope, e0.i_2, Int) -> Unit)(p1, o, i and 14)
            Unit
        }
        1 ->  {
            val p0 = p3 as e0.i_2
            val p12 = p4 as Int
            if (p12 and 11 == 2 && (p0 as e0.x_2).y()) p0.S()
            else sd.h_2.i((any as y0.e_2).f, null, p0, 0, 2)
            Unit
        }
        2 -> {
            val family = p1 as s1.f_2
            val weight = p2 as s1.n_2
            val style = (p3 as s1.l_2).a
            val synthesis = (p4 as s1.m_2).a
            val it1 = any as v1.c_2
            val it2 = (it1.e as s1.h_2).b(family, weight, style, synthesis)
            // Any result other than s1.t_2 is wrapped with the previous it1.j, and the wrapper
            // then replaces it1.j.
            if (it2 !is s1.t_2) {
                val it3 = androidx.activity.result.c_2(it2, it1.j)
                it1.j = it3
                it3.E as Typeface
            } else it2.B as Typeface
        }
        else -> {
            // The arguments follow the order of SQLiteDatabase.CursorFactory.newCursor; p1 is
            // ignored and query must be non-null.
            val driver = p2 as SQLiteCursorDriver?
            val editTable = p3 as String?
            val query = p4 as SQLiteQuery?
            (any as h4.h_2).b(d4.v_2(query!!))
            SQLiteCursor(driver, editTable, query)
        }
    }

}
