// Stand-in for mvvmhabit (me.goldze.mvvmhabit, JitPack only) class http.BaseResponse.
package me.goldze.mvvmhabit.http;

/**
 * The envelope of a server answer; the code uses it only as a type argument.
 */
public class BaseResponse<T> {
}
