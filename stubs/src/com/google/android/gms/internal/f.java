// Stand-in for Google Play services' obfuscated class com.google.android.gms.internal.f, which is
// not served: only the int fields that the bitsliced transforms in package unnamed read and write.
package com.google.android.gms.internal;

/**
 * The state object shared by BitsliceTransform, BitslicePermutation and MixTransform: each field
 * holds 32 bit slices, and the transforms update them in place.
 */
public class f {
    public int A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P;
    public int Q, R, S, T, U, V, W, X, Y, Z, a, aA, aB, aC, aD, aE;
    public int aF, aG, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU;
    public int aV, aW, aX, aY, aZ, aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak;
    public int al, am, an, ao, ap, aq, ar, as, at, au, av, aw, ax, ay, az, b;
    public int bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP;
    public int bQ, bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf;
    public int bg, bh, bi, bj, bk, bl, bm, bn, bo, bp, bq, br, bs, bt, bu, bv;
    public int bw, bx, by, bz, c, cA, cB, cC, cD, cE, cF, cG, cH, cI, cJ, cK;
    public int cL, cM, ca, cb, cc, cd, ce, cf, cg, ch, ci, cj, ck, cl, cm, cn;
    public int co, cp, cq, cr, cs, ct, cu, cv, cw, cx, cy, cz, d, e, f, g;
    public int h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w;
    public int x, y, z;
}
