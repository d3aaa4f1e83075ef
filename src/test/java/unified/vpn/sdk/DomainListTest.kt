/*
 * Checks that DomainList reports each domain read by index or iterator to its callback, in read
 * order, and reports nothing for queries such as contains, indexOf, size or subList.
 */
package unified.vpn.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DomainListTest {

    @Test
    fun readsReportEachDomainInOrderAndQueriesReportNothing() {
        val used = mutableListOf<String>()
        val list = DomainList(listOf("a.com", "b.com", "c.com"), { used.add(it) })

        assertTrue(list.contains("b.com") && list.containsAll(listOf("a.com", "c.com")))
        assertEquals(1, list.indexOf("b.com"))
        assertEquals(3, list.size)
        assertTrue(!list.isEmpty() && list.subList(0, 2)[1] == "b.com")
        assertEquals(emptyList<String>(), used)

        list[2]
        list.iterator().forEach { }
        val back = list.listIterator(1)
        back.previous()
        list.listIterator().next()
        // list[2] adds c.com, the full loop adds a, b and c, previous() from index 1 adds a.com,
        // and a fresh next() adds a.com again.
        assertEquals(listOf("c.com", "a.com", "b.com", "c.com", "a.com", "a.com"), used)
    }
}
