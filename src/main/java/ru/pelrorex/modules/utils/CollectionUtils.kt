package ru.pelrorex.modules.utils

import android.util.LongSparseArray
import androidx.core.util.Pair
import java.util.Arrays
import java.util.Collections
import kotlin.math.min
import ru.pelrorex.modules.utils.func.Func1
import ru.pelrorex.modules.utils.func.Func2
import ru.pelrorex.modules.utils.func.Predicate

class CollectionUtils {

    companion object {

        /**
         * Проверяет пустоту коллекции, не удобнее ли использовать [Collection.isNullOrEmpty] от котлина?
         */
        @JvmStatic
        fun <T> emptyOrNull(collection: Collection<T>?) = collection.isNullOrEmpty()

        /**
         * Проверяет не пустоту коллекции, не удобнее ли использовать [Collection.isNullOrEmpty] от котлина?
         */
        @JvmStatic
        fun <T> notEmpty(collection: Collection<T>?) = collection.isNotNullOrEmpty()

        /**
         * Проверяет пустоту массива, не удобнее ли использовать [Array.isNullOrEmpty] от котлина?
         */
        @JvmStatic
        fun <T> emptyOrNull(collection: Array<T>?) = collection.isNullOrEmpty()

        /**
         * Проверяет не пустоту массива, не удобнее ли использовать [Array.isNotNullOrEmpty] от котлина?
         */
        @JvmStatic
        fun <T> notEmpty(collection: Array<T>?) = collection.isNotNullOrEmpty()

        /**
         * Проверяет не пустоту коллекции, не удобнее ли использовать [Map.isNotNullOrEmpty] от котлина?
         */
        @JvmStatic
        fun <T> notEmpty(collection: Map<*, *>?) = collection.isNotNullOrEmpty()

        /**
         * Проверяет пустоту int-массива, не удобнее ли использовать [IntArray.isNullOrEmpty] от котлина?
         */
        @JvmStatic
        fun emptyOrNull(ints: IntArray?) = ints.isNullOrEmpty()

        /**
         * Проверяет пустоту long-массива, не удобнее ли использовать [LongArray.isNullOrEmpty] от котлина?
         */
        @JvmStatic
        fun emptyOrNull(longs: LongArray?) = longs.isNullOrEmpty()

        /**
         * Возвращает полученный массив
         */
        @JvmStatic
        fun array(vararg ints: Int): IntArray = ints

        /**
         * Возвращает полученный массив
         */
        @JvmStatic
        fun <T> array(vararg values: T): Array<out T> = values

        /**
         * Преодразует [LongArray] в [Array<Long>]
         */
        @JvmStatic
        fun box(array: LongArray) = array.toTypedArray()

        /**
         * Преодразует [IntArray] в [Array<Int>]
         */
        @JvmStatic
        fun box(array: IntArray) = array.toTypedArray()

        /**
         * Преодразует [Array<Long>] в [LongArray]
         */
        @JvmStatic
        fun unbox(array: Array<Long>) = array.toLongArray()

        /**
         * Возвращает в виде [List] полученные значения
         */
        @JvmStatic
        fun <T> list(vararg values: T): List<T> {
            // The result is a mutable ArrayList, so callers may add to it.
            val list = ArrayList<T>()
            Collections.addAll(list, *values)
            return list
        }

        @JvmStatic
        fun <T> emptyList(): MutableList<T> {
            // A new mutable list is created on each call, so callers can fill it without affecting
            // others.
            return ArrayList(0)
        }

        @JvmStatic
        fun <T> emptySet(): MutableSet<T> {
            // A new mutable set is created on each call.
            return HashSet(0)
        }

        @JvmStatic
        fun <T> reverse(array: Array<T>) {
            // For an odd size, the middle element stays in place, since half rounds down.
            val max = array.size - 1
            val half = array.size / 2

            for (i in 0..<half) {
                val tmp = array[i]
                array[i] = array[max - i]
                array[max - i] = tmp
            }
        }

        @JvmStatic
        fun <T> reverse(list: MutableList<T>) {
            // Reverses in place with the same swapping as the array version, so the list must
            // allow set().
            val max = list.size - 1
            val half = list.size / 2
            for (i in 0..<half) {
                val tmp = list[i]
                list[i] = list[max - i]
                list[max - i] = tmp
            }
        }

        @JvmStatic
        fun toArray(list: List<Long>): LongArray = list.toLongArray()

        /**
         * Возвращает новый массив, состоящий только из первых count элементов исходного массива
         */
        @JvmStatic
        fun takeFirst(source: LongArray, count: Int): LongArray {
            // A count larger than the array returns a copy of the whole array. A negative count
            // makes copyOf throw.
            val resultCount = min(source.size, count)
            return source.copyOf(resultCount)
        }

        @JvmStatic
        fun indexOf(array: IntArray, value: Int): Int = array.indexOf(value)

        @JvmStatic
        fun <T> indexOf(array: Array<T>, element: T?): Int = array.indexOf(element)

        /**
         * Вставляет в массив другой массив или значение, теоретически это работает быстрее, чем преобразовывать массивы в списки и работать с ними
         * Если в исходном массиве достаточно места, то он будет возвращен. При этом не будет вызван сборщик мусора.
         */
        @JvmStatic
        fun <T : Any?> insert(array: Array<T>, componentType: Class<*>, length: Int, start: Int, vararg values: T): Array<T> = replace(array, componentType, length, start, start, values)

        /**
         * Удаляет из массива amount элементов, начиная с позиции start.
         * Исходный массив используется повторно, новый не создается.
         */
        @JvmStatic
        fun <T : Any?> remove(array: Array<T>, length: Int, start: Int, amount: Int): Array<T> =
            replace(array, null, length, start, start + amount, EMPTY_ARRAY as Array<T>)

        /**
         * Объединяет два long-массива. Если один из них null, возвращается другой
         */
        @JvmStatic
        fun concat(array1: LongArray?, array2: LongArray?) = when {
            // When one array is null, the other is returned as the same instance, not a copy. When
            // both are null, the result is null.
            array1 == null -> array2
            array2 == null -> array1
            else -> array1 + array2
        }

        /**
         * Вставляет в массив другой массив или значение, теоретически это работает быстрее, чем преобразовывать массивы в списки и работать с ними.
         * Если в исходном массиве достаточно места, то он будет возвращен. При этом не будет вызван сборщик мусора.
         */
        @JvmStatic
        fun <T> replace(array: Array<T>, arrayType: Class<*>?, length: Int, start: Int, end: Int, values: Array<out T>): Array<T> {
            // Size after swapping the range [start, end) for values. Example: length 5, start 1,
            // end 3, one value gives 5 - 2 + 1 = 4.
            val newLength = length - (end - start) + values.size
            // A new array is made only when the result no longer fits. It gets half as much room
            // again, so newLength 10 gives capacity 15. remove passes no arrayType, because a
            // removal never grows the array as long as length does not exceed array.size.
            val replacementArray = if (newLength > array.size) java.lang.reflect.Array.newInstance(arrayType, 3 * newLength / 2) as Array<T> else array
            // The prefix before start needs copying only when the result is in a different array
            // than the source.
            if (!replacementArray.contentEquals(array) && start > 0) {
                System.arraycopy(array, 0, replacementArray, 0, start)
            }
            val valueEndPosition = start + values.size
            if (valueEndPosition > end) {
                // When the tail moves right, it is copied from the last element backwards. In the
                // same array, copying forwards would overwrite elements that have not been read
                // yet.
                var position = newLength
                for (i in (length - 1) downTo end) {
                    replacementArray[--position] = array[i]
                }
            } else {
                // When the tail moves left or stays in place, System.arraycopy handles the
                // overlap.
                System.arraycopy(array, end, replacementArray, valueEndPosition, length - end)
                // Slots from newLength to length now hold stale references and are cleared. The
                // caller should treat only the first newLength elements as content.
                Arrays.fill(array, newLength, length, null)
            }
            // values are written last, so moving the tail cannot overwrite them.
            System.arraycopy(values, 0, replacementArray, start, values.size)
            return replacementArray
        }

        /**
         * Соединяет несколько списков в один
         */
        @JvmStatic
        fun <T> merge(listOfLists: List<List<T>>): List<T> {
            // Null or empty inner lists are skipped.
            if (listOfLists.isEmpty()) return emptyList()
            val result = ArrayList<T>()
            listOfLists.forEach {
                if (it.isNotNullOrEmpty()) {
                    result.addAll(it)
                }
            }
            return result
        }

        /**
         * Разбивает исходный список на группы по matrixWidth элементов. Оставшиеся List.size mod matrixWidth элементов попадают в последнюю, неполную группу
         *
         * @return новый список
         */
        @JvmStatic
        fun <T> splitIntoGroups(list: List<T>, matrixWidth: Int): List<List<T>> {
            if (list.isEmpty()) {
                return emptyList()
            }
            if (matrixWidth < 1) {
                return emptyList()
            }
            val resultList: MutableList<List<T>> = ArrayList()
            val tmpList: MutableList<T> = ArrayList()
            // Example: 7 items with width 3 gives fullGroupCount 2 and noGroupedItems 1, so the
            // result is [[a,b,c],[d,e,f],[g]].
            val fullGroupCount = list.size / matrixWidth
            val noGroupedItems = list.size - matrixWidth * fullGroupCount
            for (i in 0..<list.size - noGroupedItems) {
                tmpList.add(list[i])
                if (tmpList.size % matrixWidth == 0) {
                    // A copy is added because tmpList is cleared and reused for the next group.
                    resultList.add(ArrayList(tmpList))
                    tmpList.clear()
                }
            }
            if (noGroupedItems != 0) {
                tmpList.clear()
                for (i in (list.size - noGroupedItems)..<list.size) {
                    tmpList.add(list[i])
                }
                resultList.add(ArrayList(tmpList))
            }
            return resultList
        }

        @JvmStatic
        fun <T> toList(array: Array<T>): List<T> {
            val list: MutableList<T> = mutableListOf()
            array.forEach {
                list.add(element = it)
            }
            return list
        }

        /**
         * Объединяет несколько моссивов объектов
         * В случае, если одна из коллекций=null она игнорируется
         * Если все коллекции null то возвращаем путой список
         *
         * @param collectionsToConcat коллекции, которые нужно объединить в один список
         * @return объединенный список
         */
        @JvmStatic
        fun <T> concat(vararg collectionsToConcat: List<T>?): List<T> {
            // With no arguments, the result is an empty list; null arguments are skipped in the
            // loop.
            if (!collectionsToConcat.isNotNullOrEmpty()) return emptyList()
            val result = ArrayList<T>()
            for (arg in collectionsToConcat) {
                when {
                    arg.isNotNullOrEmpty() -> result.addAll(arg!!)
                    else -> continue
                }
            }
            return result
        }

        /**
         * Проверяет, содержит ли указанный массив данный элемент
         */
        @JvmStatic
        fun contains(values: IntArray, value: Int): Boolean = indexOf(values, value) >= 0

        /**
         * Проверяет, содержит ли указанная коллекция не-null элемент, удовлетворяющий предикату
         */
        @JvmStatic
        fun <T> contains(source: Collection<T>, predicate: Predicate<in T>): Boolean = source.any { it.isNotNull() && predicate.apply(it) }

        /**
         * Возвращает индекс первого не-null элемента, удовлетворяющего предикату, или -1
         */
        @JvmStatic
        fun <T> indexOf(list: List<T>, predicate: Predicate<in T>): Int = indexOf(list, -1, predicate)

        @JvmStatic
        fun <T> indexOf(list: List<T>, defaultIndex: Int, predicate: Predicate<in T>): Int {
            // Null items are skipped. defaultIndex is returned when nothing matches.
            list.forEachIndexed { index, item ->
                if (item.isNotNull() && predicate.apply(item)) return index
            }
            return defaultIndex
        }

        /**
         * Возвращает найденный элемент или null
         */
        @JvmStatic
        fun <T> find(source: Collection<T>, predicate: Predicate<in T>): T? = find(source, predicate, null)

        /**
         * Возвращает найденный элемент или переданное значение, если ничего не найдено
         */
        @JvmStatic
        fun <T> find(array: Array<T>?, default: T?, predicate: Predicate<in T>): T? =
            if (array != null) find(Arrays.asList(*array), predicate, default) else default

        /**
         * Возвращает найденный элемент или переданное значение, если ничего не найдено
         */
        fun <T> find(collection: Collection<T>?, predicate: Predicate<in T>, default: T?): T? {
            collection ?: return default
            // Unlike the other predicate helpers, this one also passes null items to the
            // predicate.
            for (item in collection) {
                if (predicate.apply(item)) return item
            }
            return default
        }

        /**
         * Выполняет бинарный поиск
         */
        @JvmStatic
        fun <T : Any?> binarySeacrh(source: List<T>, key: Int, default: T?, valueGetter: Func2<T?, Int>): T? {
            // source must be sorted ascending by the value valueGetter returns, or matches can be
            // missed.
            if (source.isEmpty()) return default
            var i = 0
            var j = source.size
            while (i < j) {
                // Written this way rather than (i + j) / 2 so the sum cannot overflow Int.
                val h = i + (j - i) / 2
                // A null element stops the search, and default is returned.
                val item = source[h] ?: break
                val value = valueGetter.call(item)
                when {
                    value == key -> return item
                    // Matches can only be before h, so the upper bound becomes h; it is exclusive.
                    value > key -> j = h
                    else -> i = h + 1
                }
            }
            return default
        }

        /**
         * Фильтрует исходный список по указанному предикату
         */
        @JvmStatic
        fun <T> filter(toFilter: List<T>, predicate: Predicate<in T>?): List<T> {
            predicate ?: return toFilter
            val result = ArrayList<T>()
            toFilter.forEach {
                if (it.isNotNull() && predicate.apply(it)) result += it
            }
            return result
        }

        /**
         * Удаляет из списка повторяющиеся элементы, сохраняя порядок
         */
        @JvmStatic
        fun <T> filterDuplicates(list: MutableList<T>): MutableList<T> {
            // For an empty input a new list is returned, not the one passed in.
            if (list.isEmpty()) {
                return ArrayList()
            }
            // LinkedHashSet keeps the first occurrence of each element in its original order.
            val elementsLessList = LinkedHashSet<T>(list.size)
            elementsLessList.addAll(list)
            // The passed list is changed in place, and that same instance is returned.
            list.clear()
            list.addAll(elementsLessList)
            return list
        }

        /**
         * Выполняет определенную операцию для каждого не-null элемента
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> perform(toFilter: Array<T>?, operator: Func1<T?>): Array<T>? {
            (toFilter as? Array<T?>)?.forEach { if (it.isNotNull()) operator.call(it!!) }
            return toFilter
        }

        @JvmStatic
        fun <T> perform(toFilter: List<T>, operator: Func1<T?>): List<T> {
            if (toFilter.isNotEmpty()) {
                toFilter.forEach { if (it.isNotNull()) operator.call(it!!) }
            }
            return toFilter
        }

        @JvmStatic
        fun <T> perform(toFilter: Collection<T>, operator: Func1<T?>) {
            if (toFilter.isNotNullOrEmpty()) {
                toFilter.forEach { if (it.isNotNull()) operator.call(it!!) }
            }
        }

        @JvmStatic
        fun <T> perform(toFilter: LongSparseArray<T>?, operator: Func1<Long?>) {
            // Only the keys are passed to operator, never the values.
            if (toFilter != null && toFilter.size() > 0) {
                val size = toFilter.size()
                for (i in 0..<size) {
                    operator.call(toFilter.keyAt(i))
                }
            }
        }

        @JvmStatic
        fun <X, Y> convertArray(source: List<X?>?, builder: Builder<in X, out Y>?): List<Y?> {
            if (source == null || builder == null) {
                return ArrayList()
            }
            // The output has the same size and order as source, with nulls included.
            val target = ArrayList<Y?>(source.size)
            for (value in source) {
                target += builder.build(value)
            }
            return target
        }

        /**
         * Конвертирует список в другой тип
         */
        @JvmStatic
        fun <X, Y> convert(source: List<X?>?, func: Func2<X?, Y?>): List<Y?> {
            source ?: return emptyList()
            val result = ArrayList<Y?>(source.size)
            source.forEach {
                // Null results are dropped, so the result can be shorter than source. convertArray
                // keeps them instead.
                func.call(it)?.let {
                    result += it
                }
            }
            return result
        }

        @JvmStatic
        fun <T> emptyIfNull(list: List<T>?): List<T> {
            return list ?: emptyList()
        }

        /**
         * @return число элементов, не являющиеся null в паре
         */
        @JvmStatic
        fun pairSize(pair: Pair<*, *>?): Int {
            return when {
                pair == null -> 0
                // Counts how many of the two components are not null: 0, 1 or 2. A null pair
                // counts as 0.
                pair.first == null && pair.second == null -> 0
                pair.first != null && pair.second != null -> 2
                else -> 1
            }
        }

        /**
         * проверяет, лежит ли переданный индекс в пределах списка. В случае, если индекс выходит за границы или список пустой, то возвращает false
         *
         * @param index индекс
         * @param list  список для сравнения
         * @return true, если индекс валиден и находится в границах списка, иначе false
         */
        @JvmStatic
        fun <T> isIndexInRange(index: Int, list: List<T>): Boolean {
            // A negative index or an empty list gives false instead of throwing.
            return !list.isNullOrEmpty() && index >= 0 && index < list.size
        }

        /**
         * Строитель обьектов
         *
         * @param <T> входной параметр (объект из которого строим обьект)
         * @param <R> возвращаемое значение (объект который строим)
         */
        interface Builder<T, R> {
            fun build(item: T?): R
        }

        @JvmStatic
        @get:JvmName("EMPTY_LONG_ARRAY")
        val EMPTY_LONG_ARRAY: LongArray = LongArray(0)

        @JvmStatic
        @get:JvmName("EMPTY_STRING_ARRAY")
        val EMPTY_STRING_ARRAY: Array<String> = arrayOf()

        @JvmStatic
        @get:JvmName("EMPTY_INT_ARRAY")
        val EMPTY_INT_ARRAY: IntArray = IntArray(0)

        /**
         * Used by remove as the empty replacement, so nothing is inserted.
         */
        private val EMPTY_ARRAY: Array<Any?> = arrayOf()
    }
}
