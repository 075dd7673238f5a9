// Stands for Okio's Sink under the short name the first commit's code uses.
package okio.buffer

typealias g0_2 = okio.Sink
