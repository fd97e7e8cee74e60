/*
 * Updates one shared state object in place by running a long, fixed, straight-line chain of XOR,
 * AND, OR, AND-NOT and NOT operations over its fields, with no loops, branches or arithmetic. Both
 * constructors only store the state reference, and transform then reads and overwrites that
 * object's fields. Because only bitwise operators appear, bit k of every result depends only on
 * bit k of the inputs, so each field behaves as a set of independent parallel lanes. Many fields
 * act in turn as inputs, scratch values and outputs, so the statement order fixes the result and
 * each call depends on the values left by earlier calls.
 */
package unnamed;

import com.google.android.gms.internal.f;

/**
 * Mixes the fields of the shared state object through a fixed sequence of
 * bitwise operations. The byte array arguments are not used.
 */
public final class BitslicePermutation implements BlockTransform
{
    /**
     * The reference is fixed at construction and package-private, so other code in this package
     * can hold the same object; transform assigns to its fields directly, so every holder of the
     * reference sees the new values after each call.
     */
    final f state;

    /**
     * Stores the reference without checking it; a null state is accepted here, but the first field
     * read in transform then throws NullPointerException.
     */
    private BitslicePermutation(f state)
    {
        this.state = state;
    }

    /**
     * Public entry point; it passes the state on to the private constructor, which sets the only
     * instance field.
     */
    public BitslicePermutation(f state, CipherSpec spec)
    {
        this(state);
    }

    /**
     * Performs the same sequence of operations whatever the field values are. It reads fields that
     * it later overwrites, so two calls in a row do not give the same result as one call, and the
     * outcome depends on the state left by earlier calls. Only bitwise operators are used, so
     * nothing can overflow, and apart from dereferencing state nothing here can throw.
     */
    @Override
    public void transform(byte[] in, byte[] out)
    {
        // a & ~b keeps the bits of a where b is 0: with 4-bit lanes, 0b1100 & ~0b1010 = 0b1100 &
        // 0b0101 = 0b0100. These three steps give aN = C ^ ((aR ^ aN) & ~br), using aN, aR, C and
        // br as they stood before this call.
        state.aN = state.aR ^ state.aN;
        state.aN = state.aN & (~ state.br);
        state.aN = state.C ^ state.aN;
        // XOR into a field that is read again later folds the new term into its old contents, so
        // ao now carries its previous value mixed with the freshly computed aN.
        state.ao = state.aN ^ state.ao;

        state.ao = state.bt & (~ state.ao);
        state.ao = state.cv ^ state.ao;
        state.U = state.ao ^ state.U;
        // ao, C and aR split the lanes by U and ci: ao = U & ~ci and C = U & ci. aR = ci & ~C
        // works out to ci & ~U, because removing U & ci from ci leaves only ci's bits where U is
        // 0. Example: U = 0b1100 and ci = 0b1010 give ao = 0b0100, C = 0b1000 and aR = 0b0010.
        state.ao = state.U & (~ state.ci);
        state.cv = state.M & state.ao;

        // bt and aN split M by U: bt holds M's bits where U is 0 and aN holds them where U is 1,
        // so the two are disjoint and their OR is M. aN is then changed again below.
        state.bt = state.M & (~ state.U);
        state.aN = state.M & state.U;
        state.C = state.U & state.ci;
        state.aR = state.ci & (~ state.C);

        state.bB = state.C ^ state.bB;
        state.aN = state.C ^ state.aN;
        // H takes the lanes set in both aN and ay, and the OR on the next step widens aN to every
        // lane set in either, so H is always a subset of the new aN.
        state.H = state.ay & state.aN;
        state.aN = state.aN | state.ay;

        state.cD = state.M & state.C;
        state.cD = state.U ^ state.cD;
        state.cD = state.cD | state.ay;
        state.cr = state.C ^ state.cr;

        // aw and aH both start from bB but mix in ay & cr and ay | cr respectively, so aw ^ aH
        // equals ay ^ cr whatever bB holds.
        state.aw = state.ay & state.cr;
        state.aw = state.bB ^ state.aw;
        state.aH = state.cr | state.ay;
        state.aH = state.bB ^ state.aH;

        state.ag = state.U ^ state.ag;
        state.ag = state.ay & state.ag;
        state.ag = state.cr ^ state.ag;
        // AND-NOT with E clears every lane where E is 1. E is overwritten much later in this call,
        // so this step and the other early reads of E see the value left by the previous call.
        state.ag = state.ag & (~ state.E);


        // cr is reused as scratch: here it becomes U | ci, and a few steps later cr & ~ci narrows
        // it to U & ~ci, the same value ao took above. Example: U = 0b1100 and ci = 0b1010 give
        // 0b1110, then 0b1110 & 0b0101 = 0b0100.
        state.cr = state.U | state.ci;
        state.bB = state.M & (~ state.cr);
        state.bB = state.ci ^ state.bB;
        state.bB = state.ay & state.bB;

        state.cF = state.M & state.cr;
        state.cF = state.aR ^ state.cF;
        state.aQ = state.ay | state.cF;
        state.aQ = state.bp ^ state.aQ;
        state.bB = state.cF ^ state.bB;
        state.bB = state.bB & (~ state.E);

        state.cF = state.M & state.cr;
        state.cr = state.cr & (~ state.ci);
        state.cF = state.cr ^ state.cF;
        state.cF = state.ay | state.cF;
        state.bp = state.M & (~ state.cr);
        state.bp = state.ao ^ state.bp;
        state.bp = state.bp & (~ state.ay);

        // aV holds the lanes of ci where U is 0, the mirror of ao; it feeds g here and bt and cr
        // further down.
        state.aV = state.ci & (~ state.U);
        state.g = state.aV ^ state.g;
        state.av = state.g & (~ state.ay);
        state.av = state.bt ^ state.av;
        state.av = state.E | state.av;
        state.av = state.aQ ^ state.av;

        // aQ is overwritten only after av has consumed its old value; computing the new aQ first
        // would change av.
        state.aQ = state.g & (~ state.ay);
        state.aQ = state.U ^ state.aQ;
        state.aQ = state.E | state.aQ;
        state.bt = state.M & state.aV;
        state.bt = state.cr ^ state.bt;
        state.bp = state.bt ^ state.bp;
        state.bp = state.E | state.bp;

        // Third reuse of cr: it now holds the lanes where exactly one of U and ci is set, e.g.
        // 0b1100 ^ 0b1010 = 0b0110, and the steps up to its next assignment read this value.
        state.cr = state.U ^ state.ci;
        state.cv = state.cr ^ state.cv;
        state.cD = state.cv ^ state.cD;
        state.ag = state.cD ^ state.ag;
        state.cD = state.M & (~ state.cr);
        state.cD = state.aR ^ state.cD;
        state.cF = state.cD ^ state.cF;
        state.bp = state.cF ^ state.bp;
        state.cF = state.M & (~ state.cr);
        state.cF = state.ao ^ state.cF;
        state.cF = state.ay & state.cF;
        state.cF = state.g ^ state.cF;
        state.cF = state.cF & (~ state.E);
        state.cF = state.aw ^ state.cF;
        // Reverses the roles of the operands: the result keeps ac's lanes where the accumulated cF
        // is 0, rather than clearing lanes from cF.
        state.cF = state.ac & (~ state.cF);

        state.aw = state.M & state.cr;
        state.aw = state.ao ^ state.aw;
        state.aw = state.aw & (~ state.ay);
        state.aw = state.C ^ state.aw;
        state.aw = state.aw & (~ state.E);
        state.aw = state.aH ^ state.aw;
        state.aw = state.aw & state.ac;
        state.aw = state.bp ^ state.aw;

        // bz absorbs the result of the whole first stage, so every later step that reads bz
        // depends on all the preceding operations.
        state.bz = state.aw ^ state.bz;
        state.bN = state.bN & state.bz;
        state.bN = state.aa ^ state.bN;
        state.aa = state.bz & state.bw;
        state.aa = state.aM ^ state.aa;
        state.X = state.bz & state.X;
        state.X = state.i ^ state.X;
        state.X = state.cf & state.X;
        state.ai = state.bz | state.ai;
        state.ai = state.bw ^ state.ai;
        state.X = state.ai ^ state.X;
        state.X = state.X ^ state.M;
        // ai = X & am, i = X & ~am, aH = am & ~X, aw = X ^ am and bp = X | am. Each lane falls in
        // exactly one of ai, i and aH, or in none, so aw = i | aH and bp = ai | aw; bw = am & ~ai
        // works out to aH as well.
        state.ai = state.X & state.am;
        state.bw = state.am & (~ state.ai);
        state.i = state.X & (~ state.am);
        state.aM = state.o & state.X;
        state.aw = state.X ^ state.am;
        state.bp = state.am | state.X;
        state.aH = state.am & (~ state.X);
        state.by = state.bz & (~ state.by);
        state.by = state.d ^ state.by;
        state.by = state.cf & (~ state.by);
        state.by = state.bN ^ state.by;
        state.y = state.by ^ state.y;
        // (y | aI) ^ aI removes aI's lanes and leaves y & ~aI; the AND-NOT with S then clears S's
        // lanes too.
        state.by = state.y | state.aI;
        state.by = state.aI ^ state.by;
        state.by = state.by & (~ state.S);
        // ~ flips every bit of the field's full width, not just the lanes of interest; in 4-bit
        // terms y = 0b0011 gives 0b1100 in the low bits.
        state.bN = ~ state.y;
        state.d = state.aI & (~ state.y);
        state.d = state.S | state.d;
        state.ao = state.aI ^ state.y;
        state.g = state.ao & state.S;
        state.cD = state.y | state.aI;
        state.bU = state.bU & state.bz;
        state.bU = state.cm ^ state.bU;
        state.bU = state.cf & (~ state.bU);
        state.an = state.bz & (~ state.an);
        state.an = state.r ^ state.an;
        state.bU = state.an ^ state.bU;
        state.aP = state.bU ^ state.aP;
        // bU and an are both set to aP & ~bs, so they hold equal values until one of them is
        // overwritten.
        state.bU = state.aP & (~ state.bs);
        state.an = state.aP & (~ state.bs);
        state.bQ = state.bQ & state.bz;
        state.bQ = state.cj ^ state.bQ;
        state.bQ = state.cf & (~ state.bQ);
        state.bQ = state.aa ^ state.bQ;
        state.Q = state.bQ ^ state.Q;
        state.bQ = state.bu & (~ state.Q);
        state.aa = ~ state.Q;

        state.cj = state.M & (~ state.cr);
        state.cj = state.ci ^ state.cj;
        state.cj = state.cj | state.ay;
        state.cj = state.bt ^ state.cj;
        state.bB = state.cj ^ state.bB;
        state.cF = state.bB ^ state.cF;

        // br is updated here and read by many steps that follow; the reads of br at the start of
        // this call used its old value, so moving this step earlier would change those results.
        state.br = state.cF ^ state.br;
        state.cB = state.cB & (~ state.br);
        state.cB = state.cx ^ state.cB;
        state.cx = state.br | state.aK;
        state.cx = state.bv ^ state.cx;
        state.cx = state.aT & (~ state.cx);
        state.cx = state.a ^ state.cx;
        state.cx = state.cx | state.aF;
        state.aS = state.aS & (~ state.br);
        state.aS = state.bI ^ state.aS;
        state.aS = state.aT & (~ state.aS);
        state.bM = state.br & (~ state.bM);
        state.bM = state.ch ^ state.bM;

        state.bI = state.aK & (~ state.br);
        state.bI = state.ch ^ state.bI;
        state.aO = state.br | state.aO;
        state.aO = state.cy ^ state.aO;
        state.aO = state.aT & (~ state.aO);
        state.aO = state.bM ^ state.aO;

        state.W = state.br | state.W;
        state.W = state.R ^ state.W;
        state.W = state.W & state.aT;
        state.W = state.bI ^ state.W;
        state.W = state.W | state.aF;
        state.W = state.aO ^ state.W;
        state.bC = state.W ^ state.bC;

        // bC & ~X is computed twice because W is modified before aO needs the same value. aO = X ^
        // (bC & ~X) works out to X | bC, since the two XOR operands share no set bits.
        state.W = state.bC & (~ state.X);
        state.W = state.aH ^ state.W;
        state.W = state.o & state.W;
        state.aO = state.bC & (~ state.X);
        state.aO = state.X ^ state.aO;
        state.W = state.aO ^ state.W;

        state.bI = state.bC & state.ai;
        state.bI = state.aw ^ state.bI;
        state.aM = state.bI ^ state.aM;

        state.R = state.bC & (~ state.ai);
        state.bM = state.R & (~ state.o);
        state.bM = state.bI ^ state.bM;
        state.R = state.o | state.R;
        state.R = state.aO ^ state.R;

        // (bC & ~bp) ^ bp equals bC | bp because the operands are disjoint. Example: bC = 0b1100
        // and bp = 0b1010 give 0b0100 ^ 0b1010 = 0b1110 = 0b1100 | 0b1010.
        state.aO = state.bC & (~ state.bp);
        state.aO = state.bp ^ state.aO;
        state.aO = state.aO | state.o;
        state.bI = state.bC & state.bp;
        state.bI = state.i ^ state.bI;
        state.cy = state.bC & state.X;
        state.cy = state.aw ^ state.cy;

        // By the same identity aw becomes bC | am; ch then takes bC's lanes outside both am and o
        // and XORs in that OR.
        state.aw = state.bC & (~ state.am);
        state.aw = state.am ^ state.aw;
        state.ch = state.bC & (~ state.am);
        state.ch = state.ch & (~ state.o);
        state.ch = state.aw ^ state.ch;


        state.aw = state.bC & state.ai;
        state.a = state.bC & state.aH;
        state.a = state.am ^ state.a;
        state.bv = state.bC & (~ state.ai);
        state.bv = state.aH ^ state.bv;
        state.cF = state.bC & state.i;
        state.bB = state.bC & state.am;
        state.bB = state.i ^ state.bB;
        state.bB = state.bB & (~ state.o);
        state.bB = state.cy ^ state.bB;
        // cy is reassigned to X ^ bC ^ o after its previous value was consumed by bB just above.
        state.cy = state.X ^ state.bC;
        state.cy = state.cy ^ state.o;
        state.bw = state.bw ^ state.bC;
        state.bw = state.o & (~ state.bw);
        state.bw = state.aw ^ state.bw;
        // bp here is still X | am from the split earlier in this call; the new bp keeps bC's lanes
        // outside it, adds o, and then mixes in a.
        state.bp = state.bC & (~ state.bp);
        state.bp = state.o | state.bp;
        state.bp = state.a ^ state.bp;
        state.ai = state.bC & state.ai;
        state.ai = state.am ^ state.ai;
        state.ai = state.o & state.ai;
        state.ai = state.aw ^ state.ai;

        state.aK = state.aK ^ state.br;
        state.aS = state.aK ^ state.aS;
        state.aK = state.br | state.cz;
        state.aK = state.s ^ state.aK;
        state.bL = state.aK ^ state.bL;
        state.bL = state.bL & (~ state.aF);
        state.aK = state.cA & (~ state.br);
        state.aK = state.cC ^ state.aK;
        // ci absorbs the new aK, and aK is then replaced by the complement of the updated ci.
        state.ci = state.aK ^ state.ci;
        state.aK = ~ state.ci;


        state.s = state.aJ & state.br;
        state.s = state.af ^ state.s;
        state.I = state.s ^ state.I;
        state.s = state.I & (~ state.bu);
        state.a = state.bu & (~ state.I);
        state.i = state.I & state.bu;
        state.cj = state.bu & (~ state.i);
        state.bt = state.I ^ state.bu;
        state.r = state.bt & state.Q;
        state.cm = ~ state.I;
        state.aR = state.I | state.bu;
        state.cv = state.aR & (~ state.bu);

        state.cb = state.br | state.cb;
        state.cb = state.bk ^ state.cb;
        state.cb = state.cb & state.aT;
        state.cA = state.br & (~ state.cA);
        state.cA = state.cC ^ state.cA;
        state.be = state.cA ^ state.be;
        state.cA = state.be & state.bs;
        state.cC = state.be & (~ state.aP);
        state.ck = state.br | state.ck;
        state.ck = state.cg ^ state.ck;
        state.bO = state.ck ^ state.bO;
        state.bL = state.bO ^ state.bL;
        state.u = state.bL ^ state.u;
        state.t = state.t & state.br;
        state.t = state.cz ^ state.t;
        state.t = state.aT & (~ state.t);
        state.t = state.cB ^ state.t;
        state.t = state.t & (~ state.aF);
        state.t = state.aS ^ state.t;
        state.bF = state.t ^ state.bF;
        state.t = state.bF & state.y;

        state.cg = state.cg & (~ state.br);
        state.cg = state.as ^ state.cg;
        state.cb = state.cg ^ state.cb;
        state.cx = state.cb ^ state.cx;
        state.cx = state.cx ^ state.U;
        // cb, cg and as are three views of cx against S: their OR, their AND, and the complement
        // of cx.
        state.cb = state.cx | state.S;
        state.cg = state.cx & state.S;
        state.as = ~ state.cx;
        state.aJ = state.br | state.aJ;
        state.aJ = state.af ^ state.aJ;
        state.bT = state.aJ ^ state.bT;
        state.aJ = ~ state.bT;

        state.cr = state.M & state.cr;
        state.cr = state.aV ^ state.cr;
        state.cr = state.ay & state.cr;
        // U is replaced for the first time since its update at the start of the call; M & ~U reads
        // that earlier U, and the new U = C ^ (M & ~U) then feeds H and cr.
        state.U = state.M & (~ state.U);
        state.U = state.C ^ state.U;
        state.cr = state.U ^ state.cr;
        state.cr = state.E | state.cr;
        state.H = state.U ^ state.H;
        state.cr = state.H ^ state.cr;

        state.cr = state.ac & (~ state.cr);
        state.cr = state.ag ^ state.cr;
        state.j = state.cr ^ state.j;
        state.cr = state.j | state.aL;

        state.ag = state.bl | state.cr;
        state.ag = state.j ^ state.ag;
        state.H = state.cr & state.bi;
        state.cr = state.bi & (~ state.cr);
        state.cr = state.ag ^ state.cr;

        // ag = aL & ~j, so C = aL & ~ag works out to aL & j. Example: aL = 0b1100 and j = 0b1010
        // give ag = 0b0100 and C = 0b1000.
        state.ag = state.aL & (~ state.j);
        state.C = state.aL & (~ state.ag);
        state.bD = state.ag ^ state.bD;
        state.bD = state.bD & (~ state.bi);
        state.bD = state.cc ^ state.bD;

        state.bo = state.ag ^ state.bo;
        state.M = state.j & (~ state.aL);
        state.ay = state.bi & (~ state.M);
        state.ay = state.bo ^ state.ay;

        state.J = state.ay ^ state.J;
        state.bX = state.M ^ state.bX;
        state.bX = state.bi & (~ state.bX);
        state.bX = state.C ^ state.bX;
        state.bX = state.bE & (~ state.bX);

        // M still holds j & ~aL, so this C works out to aL | j.
        state.C = state.aL | state.M;

        state.ay = state.j ^ state.aL;
        // (ay & ~bl) ^ ay keeps ay's lanes where bl is 1, i.e. ay & bl.
        state.bo = state.ay & (~ state.bl);
        state.bo = state.ay ^ state.bo;
        state.bo = state.bo & state.bi;
        state.bo = state.cc ^ state.bo;
        state.bo = state.bE & (~ state.bo);
        state.bo = state.cr ^ state.bo;
        state.bo = state.al | state.bo;

        state.bf = state.ay ^ state.bf;
        // cr becomes bf & bi by the same identity, so cr and cc hold equal values right after cc
        // is assigned.
        state.cr = state.bf & (~ state.bi);
        state.cr = state.bf ^ state.cr;
        state.cc = state.bf & state.bi;
        state.bf = state.bi & (~ state.bf);
        state.bf = state.ag ^ state.bf;

        state.ag = state.bl | state.ay;
        state.ag = state.M ^ state.ag;
        state.ag = state.bi & (~ state.ag);

        state.M = state.ay ^ state.bl;
        state.H = state.M ^ state.H;
        state.bX = state.H ^ state.bX;
        state.bo = state.bX ^ state.bo;
        // A is updated once here and then read in almost every step of the next block, so all
        // those reads must stay after this assignment.
        state.A = state.bo ^ state.A;

        state.bo = state.bF & (~ state.A);
        state.H = state.A & state.aR;
        state.M = state.A & state.s;
        state.M = state.cv ^ state.M;
        state.aV = state.A & state.I;
        state.aV = state.bt ^ state.aV;
        state.aV = state.aV & state.Q;
        state.af = state.A ^ state.bF;
        state.aS = state.A & state.bu;
        state.aS = state.I ^ state.aS;
        state.cB = state.aS & (~ state.Q);
        state.cz = state.A & (~ state.I);
        state.cz = state.s ^ state.cz;
        state.cz = state.cz & (~ state.Q);
        state.cv = state.A & (~ state.cv);
        state.cv = state.a ^ state.cv;
        state.cv = state.cv & (~ state.Q);
        state.s = state.A & (~ state.i);
        state.s = state.aR ^ state.s;
        state.bL = state.A & state.bu;
        state.cB = state.bL ^ state.cB;
        state.bL = state.A & (~ state.cj);
        state.bL = state.bt ^ state.bL;
        state.bO = state.Q | state.bL;
        state.ck = state.A & (~ state.I);
        state.ck = state.bu ^ state.ck;

        // bk and ck both become Q | ck from the same ck, so they are equal until bk is changed
        // further down.
        state.bk = state.Q | state.ck;
        state.ck = state.Q | state.ck;
        state.a = state.A & state.a;
        state.a = state.Q | state.a;
        // ct = A & bF, at = bF & ~A, bx = A | bF, and aX = bx & ~bF works out to A & ~bF, the same
        // as bJ; bR and bY are then both bb & bJ. Example: A = 0b1100 and bF = 0b1010 give ct =
        // 0b1000, at = 0b0010, bx = 0b1110 and aX = bJ = 0b0100.
        state.ct = state.A & state.bF;
        state.at = state.bF & (~ state.ct);
        state.ba = state.bb & state.ct;
        state.bx = state.A | state.bF;
        state.aX = state.bx & (~ state.bF);
        state.bJ = state.A & (~ state.bF);
        state.bR = state.bb & state.bJ;
        state.bY = state.bb & state.bJ;
        state.ca = state.A & (~ state.cj);
        state.ca = state.aR ^ state.ca;
        state.a = state.ca ^ state.a;
        state.bO = state.ca ^ state.bO;
        // aR still holds I | bu here; (A & ~aR) ^ aR equals A | aR, which is then widened by Q and
        // mixed with H = A & aR.
        state.ca = state.A & (~ state.aR);
        state.ca = state.aR ^ state.ca;
        state.ca = state.Q | state.ca;
        state.ca = state.H ^ state.ca;

        state.H = state.A & (~ state.cj);
        state.au = state.Q | state.H;
        state.au = state.bL ^ state.au;
        state.bk = state.H ^ state.bk;

        state.H = state.A & (~ state.bt);
        state.bL = state.H & (~ state.Q);
        state.bL = state.s ^ state.bL;
        state.r = state.H ^ state.r;
        // (A & ~bu) ^ bu equals A | bu, before Q's lanes are cleared and aS is mixed in.
        state.H = state.A & (~ state.bu);
        state.H = state.bu ^ state.H;
        state.H = state.H & (~ state.Q);
        state.H = state.aS ^ state.H;
        state.aS = state.A & (~ state.I);
        state.aS = state.bt ^ state.aS;
        state.ck = state.aS ^ state.ck;
        // Q is read in its old form by the steps above and by aS & ~Q here, and only then
        // replaced; later reads see the new Q.
        state.Q = state.aS & (~ state.Q);
        state.Q = state.M ^ state.Q;

        state.cv = state.aS ^ state.cv;
        state.aR = state.A & state.aR;
        state.aR = state.i ^ state.aR;
        state.bQ = state.aR ^ state.bQ;

        state.aR = state.j & (~ state.bl);
        state.i = state.aR & state.bi;
        state.i = state.bE & state.i;
        state.i = state.cr ^ state.i;
        state.i = state.al | state.i;

        state.cr = state.j & state.aL;
        state.K = state.cr ^ state.K;
        state.K = state.K & state.bi;
        state.cr = state.j & (~ state.bl);
        state.cr = state.ay ^ state.cr;
        state.ag = state.cr ^ state.ag;
        state.ag = state.bE & (~ state.ag);
        state.ag = state.bf ^ state.ag;
        state.ag = state.al & state.ag;
        state.ag = state.bX ^ state.ag;
        // E was read with its old value throughout the first part of the call; from here on, every
        // read sees the updated E.
        state.E = state.ag ^ state.E;
        // With E fresh: ag = S ^ E, bX = S & E, bf = S & ~E, cr = E | bf = E | S, ay = E & ~S, and
        // aS = E & ~ay = E & S, the same as bX. Example: S = 0b1100 and E = 0b1010 give ag =
        // 0b0110, bX = 0b1000, bf = 0b0100, cr = 0b1110 and ay = 0b0010.
        state.ag = state.S ^ state.E;
        state.bX = state.S & state.E;
        state.bf = state.S & (~ state.E);
        state.cr = state.E | state.bf;
        state.cr = state.cr & (~ state.cx);
        state.ay = state.E & (~ state.S);
        state.aS = state.E & (~ state.ay);
        state.M = state.aS & (~ state.cx);
        state.bt = state.cx | state.aS;
        state.s = state.S | state.E;
        state.bh = ~ state.E;

        state.ar = state.bl | state.j;
        state.ar = state.C ^ state.ar;
        state.C = state.bi | state.ar;
        state.C = state.aR ^ state.C;
        state.C = state.bE & state.C;
        state.C = state.bD ^ state.C;
        state.i = state.C ^ state.i;
        state.O = state.i ^ state.O;
        // i is replaced by the complement of the updated O, after i's previous value has been
        // folded into O.
        state.i = ~ state.O;
        state.K = state.ar ^ state.K;
        state.K = state.bE & state.K;
        state.cc = state.ar ^ state.cc;
        state.K = state.cc ^ state.K;
        state.K = state.K & (~ state.al);
        state.K = state.J ^ state.K;
        state.m = state.K ^ state.m;
        // Splits u and m: K = u & ~m, ar = m & ~u, cc = m ^ u, aR = u & m, and C = ar | u works
        // out to m | u. bD is the complement of m.
        state.K = state.u & (~ state.m);
        state.J = state.K & (~ state.bs);
        state.cc = state.m ^ state.u;
        state.ar = state.m & (~ state.u);
        state.C = state.ar | state.u;
        state.bD = ~ state.m;
        state.aR = state.u & state.m;

        state.aN = state.U ^ state.aN;
        state.aQ = state.aN ^ state.aQ;
        state.aQ = state.ac & state.aQ;

        state.aQ = state.av ^ state.aQ;
        state.aj = state.aQ ^ state.aj;
        state.aQ = state.aj & (~ state.aW);
        state.aQ = state.bG ^ state.aQ;
        state.av = state.aj & (~ state.N);
        state.av = state.b ^ state.av;
        state.av = state.av & (~ state.p);
        state.av = state.aD ^ state.av;

        // (aj & ~N) ^ N equals aj | N, which is then widened by F.
        state.aN = state.aj & (~ state.N);
        state.aN = state.N ^ state.aN;
        state.aN = state.F | state.aN;
        state.U = state.aj & state.bG;
        state.U = state.N ^ state.U;
        state.aU = state.aj & state.cp;
        state.aU = state.bZ ^ state.aU;
        state.bj = state.aU ^ state.bj;

        state.aU = state.aj & (~ state.bG);
        state.aU = state.b ^ state.aU;
        state.aq = state.aj & state.cp;
        state.aN = state.aq ^ state.aN;
        state.aN = state.x & state.aN;
        state.aq = state.aj & (~ state.cE);
        state.aq = state.p | state.aq;
        state.aq = state.U ^ state.aq;
        state.U = state.aj & (~ state.aW);
        state.U = state.bZ ^ state.U;
        state.n = state.aj & state.cp;
        state.n = state.aW ^ state.n;
        state.n = state.F | state.n;
        // bV = aj & ~bV reads bV's old value before overwriting it; the result then updates cd,
        // which drives the block below.
        state.bV = state.aj & (~ state.bV);
        state.bV = state.bA ^ state.bV;
        state.cd = state.bV ^ state.cd;

        state.bV = state.cd & state.aI;
        state.bV = state.bV & (~ state.y);
        state.bV = state.aI ^ state.bV;
        state.g = state.bV ^ state.g;
        state.bA = state.aI & (~ state.cd);
        state.bA = state.bA & (~ state.y);
        state.bA = state.aI ^ state.bA;
        // bH = cd & ~aI; (bH & ~y) ^ bH then keeps bH's lanes where y is 1, so bm = bH & y before
        // it feeds by.
        state.bH = state.cd & (~ state.aI);
        state.bm = state.bH & (~ state.y);
        state.bm = state.bH ^ state.bm;
        state.by = state.bm ^ state.by;
        state.bm = state.y | state.bH;
        state.bm = state.aI ^ state.bm;
        state.bH = state.y | state.bH;

        state.aB = state.cd | state.aI;
        state.aB = state.aB ^ state.y;
        state.aB = state.aB & state.S;
        state.bc = state.cd & (~ state.y);
        state.bc = state.aI ^ state.bc;
        state.bW = state.S | state.bc;
        state.bW = state.bV ^ state.bW;
        state.bV = state.bc & (~ state.S);
        state.bV = state.aI ^ state.bV;
        state.aB = state.bc ^ state.aB;

        state.bc = ~ state.cd;
        state.aC = state.cd ^ state.aI;
        state.cD = state.aC ^ state.cD;
        state.ah = state.S | state.cD;
        state.ah = state.bH ^ state.ah;
        state.cD = state.cD & (~ state.S);
        state.bH = state.y | state.aC;
        state.bH = state.cd ^ state.bH;
        state.q = state.S | state.bH;
        state.q = state.aI ^ state.q;
        state.bH = state.S | state.bH;
        state.bH = state.bm ^ state.bH;
        state.bm = state.y | state.aC;
        state.bm = state.aI ^ state.bm;
        // (bm & ~S) ^ bm equals bm & S. aI is overwritten here, so the earlier reads of aI in this
        // block all used its old value.
        state.aI = state.bm & (~ state.S);
        state.aI = state.bm ^ state.aI;
        state.bm = state.aC ^ state.y;
        state.d = state.bm ^ state.d;
        state.bm = state.aC & (~ state.y);
        state.bm = state.cd ^ state.bm;
        state.cD = state.bm ^ state.cD;
        state.aC = state.aC & state.S;
        state.aC = state.ao ^ state.aC;
        state.cd = state.cd & (~ state.S);
        state.cd = state.bA ^ state.cd;

        state.bS = state.aj & (~ state.bS);
        state.bS = state.cq ^ state.bS;
        state.c = state.bS ^ state.c;
        state.bS = state.bb & state.c;
        state.bS = state.af ^ state.bS;
        state.cq = state.bF & state.c;
        state.aX = state.c | state.aX;
        state.aX = state.bo ^ state.aX;
        state.bA = state.c & (~ state.y);
        state.ao = state.bA ^ state.bF;
        // (bF & bA) ^ bA removes bF's lanes from bA, giving bA & ~bF, before the AND with bT.
        state.bm = state.bF & state.bA;
        state.bm = state.bA ^ state.bm;
        state.bm = state.bm & state.bT;
        state.bA = state.bx & (~ state.c);
        state.bA = state.bJ ^ state.bA;
        state.ax = state.c | state.at;
        state.ax = state.k & (~ state.ax);
        state.ct = state.ct ^ state.c;
        state.ba = state.ct ^ state.ba;
        state.ba = state.k & (~ state.ba);
        state.ba = state.bS ^ state.ba;
        // (c | bx) ^ bx equals c & ~bx, since XOR with bx clears exactly the lanes bx contributed.
        state.bS = state.c | state.bx;
        state.bS = state.bx ^ state.bS;
        state.bR = state.bS ^ state.bR;
        state.bR = state.k & state.bR;
        state.ct = state.c | state.y;
        state.cn = state.bF & (~ state.ct);
        state.cn = state.ct ^ state.cn;
        state.cn = state.bT | state.cn;
        state.bm = state.ct ^ state.bm;
        state.bq = state.bF & state.ct;
        state.aZ = state.bT | state.ct;
        state.z = state.bF & state.ct;
        state.z = state.y ^ state.z;
        state.cn = state.z ^ state.cn;
        state.cn = state.cn & (~ state.O);
        state.ct = state.ct & (~ state.y);
        state.z = state.bo & (~ state.c);
        state.z = state.af ^ state.z;
        state.bP = state.bb & (~ state.z);
        state.az = state.bb & state.z;
        state.bd = ~ state.c;
        state.cG = state.c | state.bx;
        state.cG = state.at ^ state.cG;
        state.cG = state.bb & state.cG;
        state.cG = state.aX ^ state.cG;
        state.aX = state.c | state.bF;
        state.aX = state.bx ^ state.aX;
        state.co = state.bb & (~ state.aX);
        state.ak = state.y & (~ state.c);
        state.cH = state.bF & state.ak;
        state.cH = state.cH & (~ state.bT);
        state.cI = state.bT | state.ak;
        state.cI = state.ao ^ state.cI;
        state.ao = state.bF & state.ak;
        state.ak = state.ak & state.bT;
        state.cJ = state.bJ & (~ state.c);
        state.cJ = state.k & (~ state.cJ);
        state.cK = state.c ^ state.y;
        state.cL = state.cK & (~ state.bT);
        state.cM = state.bF & (~ state.cK);
        state.cM = state.y ^ state.cM;
        state.ak = state.cM ^ state.ak;
        state.ak = state.O | state.ak;
        state.ak = state.bm ^ state.ak;
        state.ao = state.cK ^ state.ao;
        state.cL = state.ao ^ state.cL;
        state.cL = state.cL & (~ state.O);
        state.ao = state.bx & (~ state.c);
        state.ao = state.af ^ state.ao;
        state.ao = state.bb & state.ao;
        state.ao = state.z ^ state.ao;
        state.ax = state.ao ^ state.ax;
        state.ax = state.I | state.ax;
        state.af = state.af & (~ state.c);
        state.az = state.af ^ state.az;
        state.at = state.c | state.at;
        state.at = state.bF ^ state.at;
        state.ao = state.at | state.bb;
        state.ao = state.z ^ state.ao;
        state.cJ = state.ao ^ state.cJ;
        state.ax = state.cJ ^ state.ax;
        state.T = state.ax ^ state.T;
        state.bP = state.at ^ state.bP;

        state.bx = state.bx & (~ state.c);
        state.bx = state.bF ^ state.bx;
        state.co = state.bx ^ state.co;
        state.bx = state.bx & (~ state.bb);
        state.bx = state.aX ^ state.bx;
        state.bR = state.bx ^ state.bR;
        state.bR = state.I | state.bR;
        // bx = c & y and stays unchanged until it is reassigned below, so every read in between
        // sees this value.
        state.bx = state.c & state.y;
        state.aX = state.bT | state.bx;
        state.aX = state.t ^ state.aX;
        state.aX = state.O | state.aX;
        state.bq = state.bx ^ state.bq;
        state.t = state.bF & state.bx;
        state.at = state.O | state.t;
        state.aX = state.t ^ state.aX;
        state.t = state.bF & (~ state.bx);
        state.t = state.c ^ state.t;
        state.t = state.t & (~ state.bT);
        state.t = state.bq ^ state.t;
        state.bq = state.bF & (~ state.bx);
        state.bq = state.bT | state.bq;
        state.bq = state.cK ^ state.bq;
        state.at = state.bq ^ state.at;
        state.cq = state.bx ^ state.cq;
        state.bq = state.bF & (~ state.bx);
        state.bq = state.y ^ state.bq;
        state.cH = state.bq ^ state.cH;
        state.cH = state.cH & (~ state.O);
        state.cH = state.cI ^ state.cH;
        // bx still holds c & y, so y & ~bx works out to y & ~c.
        state.bx = state.y & (~ state.bx);
        state.bx = state.bF & (~ state.bx);
        state.bx = state.ct ^ state.bx;
        state.bx = state.bT & (~ state.bx);
        // (bF & c) ^ c equals c & ~bF.
        state.ct = state.bF & state.c;
        state.ct = state.c ^ state.ct;
        state.ct = state.ct & (~ state.bT);
        state.ct = state.cq ^ state.ct;
        // (bF & ~c) ^ bF equals bF & c. Example: bF = 0b1100 and c = 0b1010 give 0b0100 ^ 0b1100 =
        // 0b1000.
        state.cq = state.bF & (~ state.c);
        state.cq = state.bF ^ state.cq;
        // y is replaced here; earlier reads of y in this block used its value from before, and
        // from now on it carries the new mix into bR.
        state.y = state.cq & (~ state.bb);
        state.y = state.bS ^ state.y;
        state.y = state.k & (~ state.y);
        state.y = state.cG ^ state.y;
        state.bR = state.y ^ state.bR;
        state.bR = state.bR ^ state.N;

        state.cq = state.bb & state.cq;
        state.cq = state.bA ^ state.cq;
        state.cq = state.k & state.cq;
        state.cq = state.co ^ state.cq;
        state.cq = state.cq & (~ state.I);
        state.cq = state.ba ^ state.cq;
        // ae is XORed with cq and then complemented, so each lane ends as the inverse of the XOR.
        state.ae = state.cq ^ state.ae;
        state.ae = ~ state.ae;

        state.bo = state.bo & (~ state.c);
        state.bo = state.A ^ state.bo;
        state.bY = state.bo ^ state.bY;
        state.bY = state.k & (~ state.bY);
        state.bY = state.bP ^ state.bY;
        state.bP = state.bF & state.c;
        state.bP = state.cK ^ state.bP;
        state.bx = state.bP ^ state.bx;
        state.cn = state.bx ^ state.cn;
        state.aZ = state.bP ^ state.aZ;
        state.aZ = state.aZ & (~ state.O);
        state.aZ = state.ct ^ state.aZ;
        state.bT = state.bP & (~ state.bT);
        state.bT = state.cM ^ state.bT;
        state.bT = state.O | state.bT;
        state.bT = state.t ^ state.bT;

        // c is reassigned after every read above that needs its previous value, and the result is
        // folded into bE.
        state.c = state.bJ ^ state.c;
        state.c = state.bb & (~ state.c);
        state.c = state.af ^ state.c;
        state.c = state.k & state.c;
        state.c = state.az ^ state.c;
        state.c = state.I | state.c;
        state.c = state.bY ^ state.c;
        state.bE = state.c ^ state.bE;

        state.bG = state.aj & (~ state.bG);
        state.aD = state.aj & (~ state.aD);
        state.aD = state.h ^ state.aD;
        state.aD = state.F | state.aD;
        state.aD = state.aU ^ state.aD;
        state.aD = state.x & (~ state.aD);
        state.aU = state.aj & (~ state.h);
        // c is reused as scratch: here it holds aj ^ (aU & ~p), which feeds n and has no link to
        // its value from before.
        state.c = state.aU & (~ state.p);
        state.c = state.aj ^ state.c;
        state.n = state.c ^ state.n;
        state.n = state.x & (~ state.n);
        state.aU = state.p | state.aU;
        state.b = state.aj & state.b;
        state.b = state.N ^ state.b;
        state.b = state.b & state.p;
        state.N = state.aj & (~ state.bZ);
        state.N = state.h ^ state.N;
        state.N = state.p | state.N;
        state.N = state.aQ ^ state.N;
        state.N = state.F | state.N;
        state.N = state.aq ^ state.N;
        state.aD = state.N ^ state.aD;
        state.Y = state.aD ^ state.Y;
        // aD is replaced by the complement of the updated Y once its own value has been folded
        // into Y.
        state.aD = ~ state.Y;

        state.bZ = state.bZ ^ state.aj;
        state.aU = state.bZ ^ state.aU;
        state.bg = state.aj & (~ state.bg);
        state.bg = state.aA ^ state.bg;
        state.w = state.bg ^ state.w;
        // w, freshly updated from bg, gates this block: each pair of steps keeps or clears lanes
        // of an earlier result by w, then mixes in another value.
        state.cF = state.w & (~ state.cF);
        state.cF = state.bM ^ state.cF;
        state.aM = state.w & (~ state.aM);
        state.aM = state.aO ^ state.aM;
        state.aM = state.E & state.aM;
        state.W = state.w & state.W;
        state.W = state.bw ^ state.W;
        state.aM = state.W ^ state.aM;
        state.ad = state.aM ^ state.ad;
        state.ad = ~ state.ad;
        state.bv = state.w & state.bv;
        state.bv = state.bp ^ state.bv;
        state.aH = state.w & state.aH;
        state.aH = state.R ^ state.aH;
        state.aH = state.E & (~ state.aH);
        state.aH = state.cF ^ state.aH;
        state.D = state.aH ^ state.D;

        state.ch = state.w & (~ state.ch);
        state.ch = state.cy ^ state.ch;
        state.aw = state.w & (~ state.aw);
        state.aw = state.ai ^ state.aw;
        state.aw = state.aw & state.E;
        state.aw = state.ch ^ state.aw;
        state.bi = state.aw ^ state.bi;
        state.bI = state.w & state.bI;
        state.bI = state.bB ^ state.bI;
        state.bI = state.E & (~ state.bI);
        state.bI = state.bv ^ state.bI;
        state.Z = state.bI ^ state.Z;
        state.Z = ~ state.Z;

        // e is updated from aY, and the block that follows uses it to gate the values built from A
        // and Q earlier in the call.
        state.aY = state.aj & state.aY;
        state.aY = state.B ^ state.aY;
        state.e = state.aY ^ state.e;
        state.ca = state.e & (~ state.ca);
        state.ca = state.au ^ state.ca;
        state.r = state.e & state.r;
        state.r = state.Q ^ state.r;
        state.r = state.Y | state.r;
        state.bk = state.e & (~ state.bk);
        state.bk = state.bQ ^ state.bk;
        state.bk = state.bk & (~ state.Y);
        state.bO = state.e & (~ state.bO);
        state.bO = state.cv ^ state.bO;
        state.r = state.bO ^ state.r;
        state.h = state.r ^ state.h;
        state.h = ~ state.h;
        state.aV = state.e & (~ state.aV);
        state.aV = state.H ^ state.aV;
        state.bL = state.e & state.bL;
        state.bL = state.cj ^ state.bL;
        state.bL = state.Y | state.bL;
        state.bL = state.ca ^ state.bL;
        state.cf = state.bL ^ state.cf;
        state.cf = ~ state.cf;
        state.cz = state.e & (~ state.cz);
        state.cz = state.a ^ state.cz;
        state.bk = state.cz ^ state.bk;
        state.V = state.bk ^ state.V;
        state.cB = state.e & state.cB;
        state.cB = state.ck ^ state.cB;
        state.cB = state.Y | state.cB;
        state.cB = state.aV ^ state.cB;
        state.v = state.cB ^ state.v;

        // (aj & ~aW) ^ aW equals aj | aW; that OR is stored in cB and reused twice, once for cu
        // and once for b.
        state.cB = state.aj & (~ state.aW);
        state.cB = state.aW ^ state.cB;
        state.cu = state.cB ^ state.cu;
        state.cu = state.cu & (~ state.F);
        state.cu = state.av ^ state.cu;
        state.cu = state.x & (~ state.cu);
        state.b = state.cB ^ state.b;
        state.b = state.F | state.b;
        state.b = state.bj ^ state.b;
        state.cu = state.b ^ state.cu;
        // ac absorbs cu, and cu is immediately reused to hold S ^ ac for later in the ac-driven
        // block.
        state.ac = state.cu ^ state.ac;
        state.cu = state.S ^ state.ac;

        state.b = state.ac | state.s;
        state.b = state.ag ^ state.b;
        state.b = state.cx | state.b;
        state.bj = state.ac | state.E;
        state.bj = state.ag ^ state.bj;
        state.M = state.bj ^ state.M;
        state.bj = state.ay & (~ state.ac);
        state.cr = state.bj ^ state.cr;
        state.cr = state.ci | state.cr;
        state.av = state.ac | state.ay;
        state.av = state.E ^ state.av;
        state.aW = state.ag & (~ state.ac);
        state.s = state.ac | state.s;
        state.s = state.S ^ state.s;
        state.aV = state.cx | state.s;
        state.cb = state.s ^ state.cb;
        state.cb = state.ci | state.cb;
        state.Y = state.bX & (~ state.ac);
        state.Y = state.Y & (~ state.cx);
        state.Y = state.ci | state.Y;
        state.ck = state.ac | state.E;
        state.ck = state.aS ^ state.ck;
        // (ay & ~ac) ^ ay equals ay & ac. Example: ay = 0b1100 and ac = 0b1010 give 0b0100 ^
        // 0b1100 = 0b1000.
        state.aS = state.ay & (~ state.ac);
        state.aS = state.ay ^ state.aS;
        state.aS = state.cx | state.aS;
        state.bk = state.E & (~ state.ac);
        state.aS = state.bk ^ state.aS;
        // (ac | E) ^ E equals ac & ~E, since XOR with E clears exactly E's lanes from the OR.
        state.bk = state.ac | state.E;
        state.bk = state.E ^ state.bk;
        state.bk = state.bk & (~ state.cx);
        state.bk = state.aW ^ state.bk;
        // (bf & ~ac) ^ bf equals bf & ac; cz and cz's partner steps then mix it with cx and cu.
        state.aW = state.bf & (~ state.ac);
        state.aW = state.bf ^ state.aW;
        state.cz = state.cx | state.aW;
        state.cz = state.cu ^ state.cz;
        state.cu = state.S & (~ state.ac);
        state.cu = state.E ^ state.cu;
        state.b = state.cu ^ state.b;
        state.Y = state.b ^ state.Y;
        state.cu = state.cx & state.cu;
        state.cu = state.bj ^ state.cu;
        state.cb = state.cu ^ state.cb;
        state.cb = state.cb & (~ state.X);
        // S is overwritten only after every read that needs its earlier value, and it is replaced
        // again by the complement of ac a few steps later.
        state.S = state.ac | state.S;
        state.S = state.ay ^ state.S;
        state.aV = state.S ^ state.aV;
        state.S = state.ac | state.ay;
        state.S = state.S & (~ state.cx);
        state.S = state.s ^ state.S;
        state.S = state.ci | state.S;
        state.S = state.bk ^ state.S;
        state.cb = state.S ^ state.cb;
        state.cb = state.cb ^ state.aj;
        state.cb = ~ state.cb;
        state.S = ~ state.ac;
        state.bk = state.ay & (~ state.ac);
        state.bk = state.bX ^ state.bk;
        state.bX = state.cx | state.bk;
        state.bX = state.aW ^ state.bX;
        state.bX = state.bX & (~ state.ci);
        state.bX = state.M ^ state.bX;
        state.bk = state.bk & (~ state.cx);
        state.bk = state.ck ^ state.bk;
        state.bk = state.bk & (~ state.ci);
        state.bk = state.cz ^ state.bk;
        state.cz = state.bf & (~ state.ac);
        state.cz = state.ag ^ state.cz;
        state.cg = state.cz ^ state.cg;
        state.cg = state.ci | state.cg;
        state.cg = state.aS ^ state.cg;
        state.cg = state.X | state.cg;
        state.cg = state.bX ^ state.cg;
        state.j = state.cg ^ state.j;

        state.cx = state.cz & (~ state.cx);
        state.cx = state.av ^ state.cx;
        state.cr = state.cx ^ state.cr;
        state.cr = state.cr & (~ state.X);
        state.cr = state.bk ^ state.cr;
        state.br = state.cr ^ state.br;

        // ay | ac is mixed with bf and folded into bt, and bz ends as the complement of its XOR
        // with bt.
        state.ay = state.ac | state.ay;
        state.ay = state.bf ^ state.ay;
        state.bt = state.ay ^ state.bt;
        state.bt = state.bt & (~ state.ci);
        state.bt = state.aV ^ state.bt;
        state.bt = state.X | state.bt;
        state.bt = state.Y ^ state.bt;
        state.bz = state.bt ^ state.bz;
        state.bz = ~ state.bz;

        state.cB = state.p | state.cB;
        state.cB = state.cB & (~ state.F);
        state.cB = state.aU ^ state.cB;
        state.n = state.cB ^ state.n;
        state.G = state.n ^ state.G;
        // G, freshly updated from n, drives this block; cL, aZ and the others each mix in G once
        // before being folded into a persistent field.
        state.cL = state.G | state.cL;
        state.cL = state.bT ^ state.cL;
        state.L = state.cL ^ state.L;
        state.bH = state.G & (~ state.bH);
        state.bH = state.g ^ state.bH;
        state.bH = state.ci & (~ state.bH);
        state.bW = state.G & state.bW;
        state.bW = state.aB ^ state.bW;
        state.bW = state.bW & (~ state.ci);
        state.cd = state.G & state.cd;
        state.cd = state.ci | state.cd;
        state.aZ = state.aZ | state.G;
        state.aZ = state.cn ^ state.aZ;
        state.aL = state.aZ ^ state.aL;
        state.aI = state.G & (~ state.aI);
        state.aI = state.d ^ state.aI;
        state.bW = state.aI ^ state.bW;
        state.aF = state.bW ^ state.aF;
        state.aF = ~ state.aF;

        state.bH = state.aI ^ state.bH;
        state.bH = state.bH ^ state.F;
        state.bH = ~ state.bH;
        state.ah = state.G & state.ah;
        state.ah = state.cD ^ state.ah;
        state.cd = state.ah ^ state.cd;
        state.P = state.cd ^ state.P;
        state.ak = state.ak & (~ state.G);
        state.ak = state.cH ^ state.ak;
        state.ap = state.ak ^ state.ap;
        state.q = state.G & (~ state.q);
        state.q = state.by ^ state.q;
        // ci = q & ~ci reads ci's old value before replacing it; the result then absorbs bV and is
        // folded into aG.
        state.ci = state.q & (~ state.ci);
        state.bV = state.G & (~ state.bV);
        state.bV = state.aC ^ state.bV;
        state.ci = state.bV ^ state.ci;
        state.aG = state.ci ^ state.aG;
        state.aX = state.aX & (~ state.G);
        state.aX = state.at ^ state.aX;
        state.aX = state.aX ^ state.p;
        state.aX = ~ state.aX;

        // p is still read here with its value from before this call, since it is only reassigned
        // further down.
        state.cp = state.aj & state.cp;
        state.cp = state.cE ^ state.cp;
        state.cE = state.cp & (~ state.p);
        state.cE = state.bG ^ state.cE;
        state.F = state.cE & (~ state.F);
        state.cp = state.p | state.cp;
        state.cp = state.U ^ state.cp;
        state.F = state.cp ^ state.F;
        state.aN = state.F ^ state.aN;
        // bK is updated once here and then read by nearly every remaining step, so all those reads
        // must stay after it.
        state.bK = state.aN ^ state.bK;
        state.aN = state.be & (~ state.bK);
        state.aR = state.aR & (~ state.bK);
        state.aR = state.u ^ state.aR;
        state.aR = state.aR & state.bs;
        // F = aP & bK and, further on, aR = aP & ~bK split aP by bK; the two are disjoint and
        // their OR is aP.
        state.F = state.aP & state.bK;
        state.cp = state.F & (~ state.bs);
        state.cp = state.be & state.cp;
        state.cp = state.bC & (~ state.cp);
        state.U = state.C & (~ state.bK);
        state.U = state.u ^ state.U;
        // p = bs | bK; cE = p & ~be keeps those lanes outside be, and p is then widened by be.
        state.p = state.bs | state.bK;
        state.cE = state.p & (~ state.be);
        state.p = state.p | state.be;

        state.bG = state.u & (~ state.bK);
        state.bG = state.ar ^ state.bG;
        state.bG = state.bs & (~ state.bG);
        state.aj = state.m & (~ state.bK);
        state.aj = state.u ^ state.aj;
        state.aj = state.bs | state.aj;
        state.aj = state.cc ^ state.aj;
        state.aj = state.e & (~ state.aj);
        state.at = state.bK | state.u;
        state.at = state.cc ^ state.at;
        state.ci = state.at & (~ state.bs);
        state.ci = state.U ^ state.ci;
        state.aR = state.at ^ state.aR;
        state.aj = state.aR ^ state.aj;
        state.aR = state.aP & (~ state.bK);
        state.at = state.aR & (~ state.bs);
        state.at = state.F ^ state.at;
        state.aN = state.at ^ state.aN;
        state.at = state.be & state.aR;
        state.U = state.aR & (~ state.bs);
        state.cC = state.U ^ state.cC;
        state.cC = state.bC & state.cC;
        state.cC = state.cE ^ state.cC;
        state.cC = state.cC & (~ state.am);

        state.aR = state.aR ^ state.bs;
        state.aR = state.aR ^ state.be;
        state.cE = state.bK | state.cc;
        state.cE = state.u ^ state.cE;
        state.U = state.bK | state.u;
        state.U = state.K ^ state.U;
        state.U = state.U & (~ state.bs);
        state.bV = state.bK | state.m;
        state.bV = state.u ^ state.bV;
        state.bV = state.bs & (~ state.bV);
        state.bV = state.cc ^ state.bV;
        state.bV = state.e & state.bV;
        state.aC = state.bK & (~ state.bs);
        state.aC = state.F ^ state.aC;
        state.K = state.K & (~ state.bK);
        state.K = state.bs | state.K;
        state.K = state.cE ^ state.K;
        state.bV = state.K ^ state.bV;
        state.cc = state.bK | state.cc;
        state.cc = state.m ^ state.cc;
        state.U = state.cc ^ state.U;
        state.U = state.e & state.U;
        state.U = state.ci ^ state.U;
        // ci = aj ^ (U & bu) and the new U = aj ^ (U | bu), so ci ^ U equals the old U ^ bu; ci
        // updates l and U updates aT.
        state.ci = state.U & state.bu;
        state.ci = state.aj ^ state.ci;
        state.l = state.ci ^ state.l;
        state.U = state.bu | state.U;
        state.U = state.aj ^ state.U;
        state.aT = state.U ^ state.aT;
        state.bG = state.cc ^ state.bG;
        state.bG = state.e & (~ state.bG);
        // The call ends by leaving cc = bs | bK and U = ~bK, so every bit of U is the opposite of
        // bK's.
        state.cc = state.bs | state.bK;
        state.U = ~ state.bK;
    }
}
