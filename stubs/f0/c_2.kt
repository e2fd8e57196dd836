// Stand-in for androidx.core's Insets (shrunk f0.c_2): left a, top b, right c, bottom d.
package f0

class c_2(val a: Int, val b: Int, val c: Int, val d: Int) {
    companion object {
        val e = c_2(0, 0, 0, 0)
    }
}
