/*
 * Stateless singleton two-argument function that keeps argument order and accepts nulls.
 */
package support.functions

/** 将两个参数组合为 [Pair] 的函数。 */
internal object PairFunction : Function2<Any?, Any?, Pair<Any?, Any?>> {
    override fun invoke(first: Any?, second: Any?): Pair<Any?, Any?> = first to second
}
