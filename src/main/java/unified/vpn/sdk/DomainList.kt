/*
 * Wraps a list of domain strings as a read-only List that passes each element it hands out to the
 * onUsage callback. Lookups such as contains, containsAll, indexOf, isEmpty and size go straight
 * to the wrapped list without calling onUsage. get and the iterators call onUsage with every
 * element they return, so a for-loop over the list reports each domain once.
 */
package unified.vpn.sdk

class DomainList(private val domains: List<String>, private val onUsage: (String) -> Unit) :
    List<String> {
    /**
     * Проверяет есть ли указанный домен в списке.
     *
     * @param element Элемент, который нужно проверить.
     */
    override fun contains(element: String): Boolean {
        return domains.contains(element)
    }

    /**
     * Проверяет коллекцию на наличие в ней элементов.
     *
     * @param elements Элементы, которые нужно проверить.
     */
    override fun containsAll(elements: Collection<String>): Boolean {
        return domains.containsAll(elements)
    }

    /**
     * Возвращает по индексу элемент и пробрасывает его в функцию перенаправления
     *
     * @param index Индекс элемента.
     */
    override fun get(index: Int): String {
        // The element is read first and then reported, so an out-of-range index throws before
        // onUsage is called.
        return domains[index]
            .also { onUsage(it) }
    }

    override val size: Int
        get() = domains.size

    override fun indexOf(element: String): Int {
        return domains.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return domains.isEmpty()
    }

    override fun iterator(): Iterator<String> {
        val parent = this
        val iterator = domains.iterator()
        // hasNext is delegated to the wrapped iterator; only next is overridden, so each element
        // it returns is reported.
        return object : Iterator<String> by iterator {
            override fun next(): String {
                return iterator.next()
                    .also { parent.onUsage(it) }
            }
        }
    }

    override fun lastIndexOf(element: String): Int {
        return domains.lastIndexOf(element)
    }

    override fun listIterator(): ListIterator<String> {
        val parent = this
        val iterator = domains.listIterator()
        // Both next and previous report, so stepping back and forth over one element calls onUsage
        // for it each time; nextIndex, previousIndex and hasPrevious are delegated unchanged.
        return object : ListIterator<String> by iterator {
            override fun next(): String {
                return iterator.next()
                    .also { parent.onUsage(it) }
            }

            override fun previous(): String {
                return iterator.previous()
                    .also { parent.onUsage(it) }
            }
        }
    }

    override fun listIterator(index: Int): ListIterator<String> {
        val parent = this
        val iterator = domains.listIterator(index)
        return object : ListIterator<String> by iterator {
            override fun next(): String {
                return iterator.next()
                    .also { parent.onUsage(it) }
            }

            override fun previous(): String {
                return iterator.previous()
                    .also { parent.onUsage(it) }
            }
        }
    }

    /**
     * Returns the wrapped list's own view, so reads through it do not call onUsage.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<String> {
        return domains.subList(fromIndex, toIndex)
    }
}
