// Stand-in for kotlin.NoWhenBranchMatchedException under its R8 name A3.e_2.
package A3

typealias e_2 = kotlin.NoWhenBranchMatchedException
