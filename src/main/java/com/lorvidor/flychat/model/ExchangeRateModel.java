/*
 * Holds one double per three-letter code, CNY first and then AED to ZMW in alphabetical order,
 * each with a getter and setter that pass the value through unchanged. No value is derived from
 * another, no setter checks its argument, and no method converts between codes. The class has only
 * primitive fields and no declared serialVersionUID, so its serialized form is tied to the exact
 * field set: adding or removing a code changes the computed id, and streams written before the
 * change fail to read after it.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

/**
 * equals and hashCode come from Object, so two instances holding identical values are unequal and
 * hash apart; comparing content means comparing the fields one by one.
 */
public class ExchangeRateModel implements Serializable {

    /**
     * Every field starts at 0.0, so a code that was never set reads the same as one set to zero;
     * dividing by such a value gives Infinity or NaN rather than throwing, since double division
     * never throws.
     */
    private double CNY;
    /**
     * From here the fields run alphabetically to ZMW, so the position of a new code follows from
     * its letters, and the getter and setter pairs below keep the same order.
     */
    private double AED;
    private double AFN;
    /**
     * ALL is an ordinary field name here: Java keywords and literals are lower-case and
     * case-sensitive, so upper-case codes clash with none of them.
     */
    private double ALL;
    private double AMD;
    private double ANG;
    private double AOA;
    private double ARS;
    private double AUD;
    private double AWG;
    private double AZN;
    private double BAM;
    private double BBD;
    private double BDT;
    private double BGN;
    private double BHD;
    private double BIF;
    private double BMD;
    private double BND;
    private double BOB;
    private double BRL;
    private double BSD;
    private double BTN;
    private double BWP;
    private double BYN;
    private double BZD;
    private double CAD;
    private double CDF;
    private double CHF;
    private double CLP;
    private double COP;
    private double CRC;
    private double CUP;
    private double CVE;
    private double CZK;
    private double DJF;
    private double DKK;
    private double DOP;
    private double DZD;
    private double EGP;
    private double ERN;
    private double ETB;
    private double EUR;
    private double FJD;
    private double FKP;
    private double FOK;
    private double GBP;
    private double GEL;
    private double GGP;
    private double GHS;
    private double GIP;
    private double GMD;
    private double GNF;
    private double GTQ;
    private double GYD;
    private double HKD;
    private double HNL;
    private double HRK;
    private double HTG;
    private double HUF;
    private double IDR;
    private double ILS;
    private double IMP;
    private double INR;
    private double IQD;
    private double IRR;
    private double ISK;
    private double JEP;
    private double JMD;
    private double JOD;
    private double JPY;
    private double KES;
    private double KGS;
    private double KHR;
    private double KID;
    private double KMF;
    private double KRW;
    private double KWD;
    private double KYD;
    private double KZT;
    private double LAK;
    private double LBP;
    private double LKR;
    private double LRD;
    private double LSL;
    private double LYD;
    private double MAD;
    private double MDL;
    private double MGA;
    private double MKD;
    private double MMK;
    private double MNT;
    private double MOP;
    private double MRU;
    private double MUR;
    private double MVR;
    private double MWK;
    private double MXN;
    private double MYR;
    private double MZN;
    private double NAD;
    private double NGN;
    private double NIO;
    private double NOK;
    private double NPR;
    private double NZD;
    private double OMR;
    private double PAB;
    private double PEN;
    private double PGK;
    private double PHP;
    private double PKR;
    private double PLN;
    private double PYG;
    private double QAR;
    private double RON;
    private double RSD;
    private double RUB;
    private double RWF;
    private double SAR;
    private double SBD;
    private double SCR;
    private double SDG;
    private double SEK;
    private double SGD;
    private double SHP;
    private double SLE;
    private double SLL;
    private double SOS;
    private double SRD;
    private double SSP;
    private double STN;
    private double SYP;
    private double SZL;
    private double THB;
    private double TJS;
    private double TMT;
    private double TND;
    /**
     * TOP and TRY compile as names because only lower-case try is reserved; the same holds for
     * their accessors getTOP, setTOP, getTRY and setTRY.
     */
    private double TOP;
    private double TRY;
    private double TTD;
    private double TVD;
    private double TWD;
    private double TZS;
    private double UAH;
    private double UGX;
    private double UYU;
    private double UZS;
    private double VES;
    private double VND;
    private double VUV;
    private double WST;
    private double XAF;
    private double XCD;
    private double XDR;
    private double XOF;
    private double XPF;
    private double YER;
    private double ZAR;
    /**
     * This is the 160th double field; at 8 bytes each, they hold 1280 bytes of values per
     * instance, before the object header.
     */
    private double ZMW;

    /**
     * Returns a primitive, never null, so an absent entry and one set to 0.0 look the same to a
     * caller.
     */
    public double getCNY() {
        return CNY;
    }

    /**
     * Stores the argument as is: negative values, NaN and both infinities are accepted and come
     * back unchanged from getCNY.
     */
    public void setCNY(double CNY) {
        this.CNY = CNY;
    }

    public double getAED() {
        return AED;
    }

    public void setAED(double AED) {
        this.AED = AED;
    }

    public double getAFN() {
        return AFN;
    }

    public void setAFN(double AFN) {
        this.AFN = AFN;
    }

    /**
     * Bean tools such as java.beans.Introspector keep a property name unchanged when its first two
     * letters are capitals, so getALL yields the property ALL, not aLL.
     */
    public double getALL() {
        return ALL;
    }

    public void setALL(double ALL) {
        this.ALL = ALL;
    }

    public double getAMD() {
        return AMD;
    }

    public void setAMD(double AMD) {
        this.AMD = AMD;
    }

    public double getANG() {
        return ANG;
    }

    public void setANG(double ANG) {
        this.ANG = ANG;
    }

    public double getAOA() {
        return AOA;
    }

    public void setAOA(double AOA) {
        this.AOA = AOA;
    }

    public double getARS() {
        return ARS;
    }

    public void setARS(double ARS) {
        this.ARS = ARS;
    }

    /**
     * Values are binary doubles, so decimal figures are not exact: 0.1 * 3 evaluates to
     * 0.30000000000000004, and longer chains of products drift further in the last digits.
     */
    public double getAUD() {
        return AUD;
    }

    public void setAUD(double AUD) {
        this.AUD = AUD;
    }

    public double getAWG() {
        return AWG;
    }

    public void setAWG(double AWG) {
        this.AWG = AWG;
    }

    public double getAZN() {
        return AZN;
    }

    public void setAZN(double AZN) {
        this.AZN = AZN;
    }

    public double getBAM() {
        return BAM;
    }

    public void setBAM(double BAM) {
        this.BAM = BAM;
    }

    public double getBBD() {
        return BBD;
    }

    public void setBBD(double BBD) {
        this.BBD = BBD;
    }

    public double getBDT() {
        return BDT;
    }

    public void setBDT(double BDT) {
        this.BDT = BDT;
    }

    public double getBGN() {
        return BGN;
    }

    public void setBGN(double BGN) {
        this.BGN = BGN;
    }

    public double getBHD() {
        return BHD;
    }

    public void setBHD(double BHD) {
        this.BHD = BHD;
    }

    public double getBIF() {
        return BIF;
    }

    public void setBIF(double BIF) {
        this.BIF = BIF;
    }

    public double getBMD() {
        return BMD;
    }

    public void setBMD(double BMD) {
        this.BMD = BMD;
    }

    public double getBND() {
        return BND;
    }

    public void setBND(double BND) {
        this.BND = BND;
    }

    public double getBOB() {
        return BOB;
    }

    public void setBOB(double BOB) {
        this.BOB = BOB;
    }

    /**
     * Any arithmetic with a NaN yields NaN, so one NaN read from any getter spreads through a
     * whole sum or product of many values.
     */
    public double getBRL() {
        return BRL;
    }

    public void setBRL(double BRL) {
        this.BRL = BRL;
    }

    public double getBSD() {
        return BSD;
    }

    public void setBSD(double BSD) {
        this.BSD = BSD;
    }

    public double getBTN() {
        return BTN;
    }

    public void setBTN(double BTN) {
        this.BTN = BTN;
    }

    public double getBWP() {
        return BWP;
    }

    public void setBWP(double BWP) {
        this.BWP = BWP;
    }

    public double getBYN() {
        return BYN;
    }

    public void setBYN(double BYN) {
        this.BYN = BYN;
    }

    public double getBZD() {
        return BZD;
    }

    public void setBZD(double BZD) {
        this.BZD = BZD;
    }

    /**
     * Math.max and Math.min return NaN when either argument is NaN, so a running maximum over
     * these values can turn to NaN partway through.
     */
    public double getCAD() {
        return CAD;
    }

    public void setCAD(double CAD) {
        this.CAD = CAD;
    }

    public double getCDF() {
        return CDF;
    }

    public void setCDF(double CDF) {
        this.CDF = CDF;
    }

    /**
     * Double.hashCode is taken from the bit pattern, so 0.0 and -0.0 hash differently even though
     * == calls them equal.
     */
    public double getCHF() {
        return CHF;
    }

    public void setCHF(double CHF) {
        this.CHF = CHF;
    }

    public double getCLP() {
        return CLP;
    }

    public void setCLP(double CLP) {
        this.CLP = CLP;
    }

    public double getCOP() {
        return COP;
    }

    public void setCOP(double COP) {
        this.COP = COP;
    }

    public double getCRC() {
        return CRC;
    }

    public void setCRC(double CRC) {
        this.CRC = CRC;
    }

    public double getCUP() {
        return CUP;
    }

    public void setCUP(double CUP) {
        this.CUP = CUP;
    }

    public double getCVE() {
        return CVE;
    }

    public void setCVE(double CVE) {
        this.CVE = CVE;
    }

    public double getCZK() {
        return CZK;
    }

    public void setCZK(double CZK) {
        this.CZK = CZK;
    }

    public double getDJF() {
        return DJF;
    }

    public void setDJF(double DJF) {
        this.DJF = DJF;
    }

    /**
     * A double holds every integer exactly only up to 2^53, which is 9007199254740992; above that,
     * adding 1 can leave a value unchanged.
     */
    public double getDKK() {
        return DKK;
    }

    public void setDKK(double DKK) {
        this.DKK = DKK;
    }

    public double getDOP() {
        return DOP;
    }

    public void setDOP(double DOP) {
        this.DOP = DOP;
    }

    public double getDZD() {
        return DZD;
    }

    public void setDZD(double DZD) {
        this.DZD = DZD;
    }

    public double getEGP() {
        return EGP;
    }

    public void setEGP(double EGP) {
        this.EGP = EGP;
    }

    public double getERN() {
        return ERN;
    }

    public void setERN(double ERN) {
        this.ERN = ERN;
    }

    public double getETB() {
        return ETB;
    }

    public void setETB(double ETB) {
        this.ETB = ETB;
    }

    /**
     * Comparing two read values with == misses after rounding and is false for NaN even against
     * itself; Double.compare(a, b) == 0 treats two NaNs as equal.
     */
    public double getEUR() {
        return EUR;
    }

    /**
     * Setting -0.0 stores negative zero: == calls it equal to 0.0, but Double.compare ranks it
     * below 0.0, and 1 / -0.0 gives -Infinity.
     */
    public void setEUR(double EUR) {
        this.EUR = EUR;
    }

    public double getFJD() {
        return FJD;
    }

    public void setFJD(double FJD) {
        this.FJD = FJD;
    }

    public double getFKP() {
        return FKP;
    }

    public void setFKP(double FKP) {
        this.FKP = FKP;
    }

    public double getFOK() {
        return FOK;
    }

    public void setFOK(double FOK) {
        this.FOK = FOK;
    }

    /**
     * Sorting read values with Arrays.sort or Double.compare puts -0.0 before 0.0 and puts NaN
     * after every other value, Infinity included.
     */
    public double getGBP() {
        return GBP;
    }

    public void setGBP(double GBP) {
        this.GBP = GBP;
    }

    public double getGEL() {
        return GEL;
    }

    public void setGEL(double GEL) {
        this.GEL = GEL;
    }

    public double getGGP() {
        return GGP;
    }

    public void setGGP(double GGP) {
        this.GGP = GGP;
    }

    public double getGHS() {
        return GHS;
    }

    public void setGHS(double GHS) {
        this.GHS = GHS;
    }

    public double getGIP() {
        return GIP;
    }

    public void setGIP(double GIP) {
        this.GIP = GIP;
    }

    public double getGMD() {
        return GMD;
    }

    public void setGMD(double GMD) {
        this.GMD = GMD;
    }

    public double getGNF() {
        return GNF;
    }

    public void setGNF(double GNF) {
        this.GNF = GNF;
    }

    public double getGTQ() {
        return GTQ;
    }

    public void setGTQ(double GTQ) {
        this.GTQ = GTQ;
    }

    public double getGYD() {
        return GYD;
    }

    public void setGYD(double GYD) {
        this.GYD = GYD;
    }

    /**
     * Double.valueOf(Double.NaN).equals(Double.NaN) is true while NaN == NaN is false, so boxed
     * values behave differently from primitives in maps and sets.
     */
    public double getHKD() {
        return HKD;
    }

    public void setHKD(double HKD) {
        this.HKD = HKD;
    }

    public double getHNL() {
        return HNL;
    }

    public void setHNL(double HNL) {
        this.HNL = HNL;
    }

    public double getHRK() {
        return HRK;
    }

    public void setHRK(double HRK) {
        this.HRK = HRK;
    }

    public double getHTG() {
        return HTG;
    }

    public void setHTG(double HTG) {
        this.HTG = HTG;
    }

    public double getHUF() {
        return HUF;
    }

    public void setHUF(double HUF) {
        this.HUF = HUF;
    }

    /**
     * A double keeps about 15 to 17 significant decimal digits at any size, so 0.0001 and 25000.5
     * are held to the same relative precision.
     */
    public double getIDR() {
        return IDR;
    }

    public void setIDR(double IDR) {
        this.IDR = IDR;
    }

    public double getILS() {
        return ILS;
    }

    public void setILS(double ILS) {
        this.ILS = ILS;
    }

    public double getIMP() {
        return IMP;
    }

    public void setIMP(double IMP) {
        this.IMP = IMP;
    }

    /**
     * Math.round(x * 100) / 100.0 still works on binary doubles: 1.005 * 100 evaluates to
     * 100.49999999999999, so 1.005 rounds to 1.0 rather than 1.01.
     */
    public double getINR() {
        return INR;
    }

    public void setINR(double INR) {
        this.INR = INR;
    }

    public double getIQD() {
        return IQD;
    }

    public void setIQD(double IQD) {
        this.IQD = IQD;
    }

    public double getIRR() {
        return IRR;
    }

    public void setIRR(double IRR) {
        this.IRR = IRR;
    }

    public double getISK() {
        return ISK;
    }

    public void setISK(double ISK) {
        this.ISK = ISK;
    }

    public double getJEP() {
        return JEP;
    }

    public void setJEP(double JEP) {
        this.JEP = JEP;
    }

    public double getJMD() {
        return JMD;
    }

    public void setJMD(double JMD) {
        this.JMD = JMD;
    }

    public double getJOD() {
        return JOD;
    }

    public void setJOD(double JOD) {
        this.JOD = JOD;
    }

    /**
     * String concatenation and Double.toString switch to E notation below 0.001 and from 10000000
     * up, so 0.0001 prints as 1.0E-4; a formatter gives plain digits.
     */
    public double getJPY() {
        return JPY;
    }

    public void setJPY(double JPY) {
        this.JPY = JPY;
    }

    public double getKES() {
        return KES;
    }

    public void setKES(double KES) {
        this.KES = KES;
    }

    public double getKGS() {
        return KGS;
    }

    public void setKGS(double KGS) {
        this.KGS = KGS;
    }

    public double getKHR() {
        return KHR;
    }

    public void setKHR(double KHR) {
        this.KHR = KHR;
    }

    public double getKID() {
        return KID;
    }

    public void setKID(double KID) {
        this.KID = KID;
    }

    public double getKMF() {
        return KMF;
    }

    public void setKMF(double KMF) {
        this.KMF = KMF;
    }

    /**
     * Casting a read value to int or long truncates toward zero, so 2.9 becomes 2 while
     * Math.round(2.9) gives 3; NaN casts to 0 and Infinity to the largest value of the type.
     */
    public double getKRW() {
        return KRW;
    }

    public void setKRW(double KRW) {
        this.KRW = KRW;
    }

    public double getKWD() {
        return KWD;
    }

    public void setKWD(double KWD) {
        this.KWD = KWD;
    }

    public double getKYD() {
        return KYD;
    }

    public void setKYD(double KYD) {
        this.KYD = KYD;
    }

    public double getKZT() {
        return KZT;
    }

    public void setKZT(double KZT) {
        this.KZT = KZT;
    }

    public double getLAK() {
        return LAK;
    }

    public void setLAK(double LAK) {
        this.LAK = LAK;
    }

    public double getLBP() {
        return LBP;
    }

    public void setLBP(double LBP) {
        this.LBP = LBP;
    }

    public double getLKR() {
        return LKR;
    }

    public void setLKR(double LKR) {
        this.LKR = LKR;
    }

    public double getLRD() {
        return LRD;
    }

    public void setLRD(double LRD) {
        this.LRD = LRD;
    }

    public double getLSL() {
        return LSL;
    }

    public void setLSL(double LSL) {
        this.LSL = LSL;
    }

    public double getLYD() {
        return LYD;
    }

    public void setLYD(double LYD) {
        this.LYD = LYD;
    }

    public double getMAD() {
        return MAD;
    }

    public void setMAD(double MAD) {
        this.MAD = MAD;
    }

    public double getMDL() {
        return MDL;
    }

    public void setMDL(double MDL) {
        this.MDL = MDL;
    }

    public double getMGA() {
        return MGA;
    }

    public void setMGA(double MGA) {
        this.MGA = MGA;
    }

    public double getMKD() {
        return MKD;
    }

    public void setMKD(double MKD) {
        this.MKD = MKD;
    }

    /**
     * Narrowing to float keeps only about 7 significant digits: (float) 123456.789 prints as
     * 123456.79.
     */
    public double getMMK() {
        return MMK;
    }

    public void setMMK(double MMK) {
        this.MMK = MMK;
    }

    public double getMNT() {
        return MNT;
    }

    public void setMNT(double MNT) {
        this.MNT = MNT;
    }

    public double getMOP() {
        return MOP;
    }

    public void setMOP(double MOP) {
        this.MOP = MOP;
    }

    public double getMRU() {
        return MRU;
    }

    public void setMRU(double MRU) {
        this.MRU = MRU;
    }

    public double getMUR() {
        return MUR;
    }

    public void setMUR(double MUR) {
        this.MUR = MUR;
    }

    public double getMVR() {
        return MVR;
    }

    public void setMVR(double MVR) {
        this.MVR = MVR;
    }

    public double getMWK() {
        return MWK;
    }

    public void setMWK(double MWK) {
        this.MWK = MWK;
    }

    /**
     * Floating-point addition is not associative: (0.1 + 0.2) + 0.3 gives 0.6000000000000001 while
     * 0.1 + (0.2 + 0.3) gives 0.6, so summing in another order can change the last digits.
     */
    public double getMXN() {
        return MXN;
    }

    public void setMXN(double MXN) {
        this.MXN = MXN;
    }

    public double getMYR() {
        return MYR;
    }

    public void setMYR(double MYR) {
        this.MYR = MYR;
    }

    public double getMZN() {
        return MZN;
    }

    public void setMZN(double MZN) {
        this.MZN = MZN;
    }

    public double getNAD() {
        return NAD;
    }

    public void setNAD(double NAD) {
        this.NAD = NAD;
    }

    public double getNGN() {
        return NGN;
    }

    /**
     * Double.parseDouble accepts the texts NaN and Infinity, so a value parsed from text before it
     * reaches a setter can already be non-finite.
     */
    public void setNGN(double NGN) {
        this.NGN = NGN;
    }

    public double getNIO() {
        return NIO;
    }

    public void setNIO(double NIO) {
        this.NIO = NIO;
    }

    public double getNOK() {
        return NOK;
    }

    public void setNOK(double NOK) {
        this.NOK = NOK;
    }

    public double getNPR() {
        return NPR;
    }

    public void setNPR(double NPR) {
        this.NPR = NPR;
    }

    /**
     * new BigDecimal(0.1) keeps the exact binary value, 0.1000000000000000055511151231257827...,
     * while BigDecimal.valueOf(0.1) goes through Double.toString and gives 0.1.
     */
    public double getNZD() {
        return NZD;
    }

    public void setNZD(double NZD) {
        this.NZD = NZD;
    }

    public double getOMR() {
        return OMR;
    }

    public void setOMR(double OMR) {
        this.OMR = OMR;
    }

    public double getPAB() {
        return PAB;
    }

    public void setPAB(double PAB) {
        this.PAB = PAB;
    }

    public double getPEN() {
        return PEN;
    }

    public void setPEN(double PEN) {
        this.PEN = PEN;
    }

    public double getPGK() {
        return PGK;
    }

    public void setPGK(double PGK) {
        this.PGK = PGK;
    }

    /**
     * Dividing by a small value can overflow to Infinity: 1e308 / 0.1 gives Infinity, not an
     * exception.
     */
    public double getPHP() {
        return PHP;
    }

    public void setPHP(double PHP) {
        this.PHP = PHP;
    }

    public double getPKR() {
        return PKR;
    }

    public void setPKR(double PKR) {
        this.PKR = PKR;
    }

    public double getPLN() {
        return PLN;
    }

    public void setPLN(double PLN) {
        this.PLN = PLN;
    }

    public double getPYG() {
        return PYG;
    }

    public void setPYG(double PYG) {
        this.PYG = PYG;
    }

    public double getQAR() {
        return QAR;
    }

    public void setQAR(double QAR) {
        this.QAR = QAR;
    }

    public double getRON() {
        return RON;
    }

    public void setRON(double RON) {
        this.RON = RON;
    }

    public double getRSD() {
        return RSD;
    }

    public void setRSD(double RSD) {
        this.RSD = RSD;
    }

    /**
     * Double.isNaN and Double.isInfinite tell unusable entries apart; a plain value > 0 test is
     * false for NaN but true for Infinity, so Infinity passes it.
     */
    public double getRUB() {
        return RUB;
    }

    public void setRUB(double RUB) {
        this.RUB = RUB;
    }

    public double getRWF() {
        return RWF;
    }

    public void setRWF(double RWF) {
        this.RWF = RWF;
    }

    public double getSAR() {
        return SAR;
    }

    public void setSAR(double SAR) {
        this.SAR = SAR;
    }

    public double getSBD() {
        return SBD;
    }

    public void setSBD(double SBD) {
        this.SBD = SBD;
    }

    public double getSCR() {
        return SCR;
    }

    public void setSCR(double SCR) {
        this.SCR = SCR;
    }

    public double getSDG() {
        return SDG;
    }

    public void setSDG(double SDG) {
        this.SDG = SDG;
    }

    /**
     * Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative one,
     * so it is no floor for a running maximum over these values; -Double.MAX_VALUE or
     * Double.NEGATIVE_INFINITY is.
     */
    public double getSEK() {
        return SEK;
    }

    public void setSEK(double SEK) {
        this.SEK = SEK;
    }

    public double getSGD() {
        return SGD;
    }

    public void setSGD(double SGD) {
        this.SGD = SGD;
    }

    public double getSHP() {
        return SHP;
    }

    public void setSHP(double SHP) {
        this.SHP = SHP;
    }

    public double getSLE() {
        return SLE;
    }

    public void setSLE(double SLE) {
        this.SLE = SLE;
    }

    public double getSLL() {
        return SLL;
    }

    public void setSLL(double SLL) {
        this.SLL = SLL;
    }

    /**
     * Multiplying Infinity by 0.0 gives NaN, so a product of a zero entry and an infinite one
     * yields NaN.
     */
    public double getSOS() {
        return SOS;
    }

    public void setSOS(double SOS) {
        this.SOS = SOS;
    }

    public double getSRD() {
        return SRD;
    }

    public void setSRD(double SRD) {
        this.SRD = SRD;
    }

    public double getSSP() {
        return SSP;
    }

    public void setSSP(double SSP) {
        this.SSP = SSP;
    }

    public double getSTN() {
        return STN;
    }

    public void setSTN(double STN) {
        this.STN = STN;
    }

    public double getSYP() {
        return SYP;
    }

    public void setSYP(double SYP) {
        this.SYP = SYP;
    }

    public double getSZL() {
        return SZL;
    }

    public void setSZL(double SZL) {
        this.SZL = SZL;
    }

    public double getTHB() {
        return THB;
    }

    public void setTHB(double THB) {
        this.THB = THB;
    }

    public double getTJS() {
        return TJS;
    }

    public void setTJS(double TJS) {
        this.TJS = TJS;
    }

    public double getTMT() {
        return TMT;
    }

    public void setTMT(double TMT) {
        this.TMT = TMT;
    }

    public double getTND() {
        return TND;
    }

    public void setTND(double TND) {
        this.TND = TND;
    }

    public double getTOP() {
        return TOP;
    }

    public void setTOP(double TOP) {
        this.TOP = TOP;
    }

    public double getTRY() {
        return TRY;
    }

    public void setTRY(double TRY) {
        this.TRY = TRY;
    }

    public double getTTD() {
        return TTD;
    }

    public void setTTD(double TTD) {
        this.TTD = TTD;
    }

    public double getTVD() {
        return TVD;
    }

    public void setTVD(double TVD) {
        this.TVD = TVD;
    }

    public double getTWD() {
        return TWD;
    }

    public void setTWD(double TWD) {
        this.TWD = TWD;
    }

    public double getTZS() {
        return TZS;
    }

    public void setTZS(double TZS) {
        this.TZS = TZS;
    }

    /**
     * Default serialization writes the full 64-bit pattern of each double, so NaN, the infinities
     * and -0.0 all survive a round trip unchanged.
     */
    public double getUAH() {
        return UAH;
    }

    public void setUAH(double UAH) {
        this.UAH = UAH;
    }

    public double getUGX() {
        return UGX;
    }

    public void setUGX(double UGX) {
        this.UGX = UGX;
    }

    public double getUYU() {
        return UYU;
    }

    public void setUYU(double UYU) {
        this.UYU = UYU;
    }

    public double getUZS() {
        return UZS;
    }

    public void setUZS(double UZS) {
        this.UZS = UZS;
    }

    public double getVES() {
        return VES;
    }

    public void setVES(double VES) {
        this.VES = VES;
    }

    /**
     * Large values print in E notation too: 25000000.0 shows as 2.5E7 through Double.toString.
     */
    public double getVND() {
        return VND;
    }

    public void setVND(double VND) {
        this.VND = VND;
    }

    public double getVUV() {
        return VUV;
    }

    public void setVUV(double VUV) {
        this.VUV = VUV;
    }

    public double getWST() {
        return WST;
    }

    public void setWST(double WST) {
        this.WST = WST;
    }

    public double getXAF() {
        return XAF;
    }

    public void setXAF(double XAF) {
        this.XAF = XAF;
    }

    public double getXCD() {
        return XCD;
    }

    public void setXCD(double XCD) {
        this.XCD = XCD;
    }

    public double getXDR() {
        return XDR;
    }

    public void setXDR(double XDR) {
        this.XDR = XDR;
    }

    public double getXOF() {
        return XOF;
    }

    public void setXOF(double XOF) {
        this.XOF = XOF;
    }

    public double getXPF() {
        return XPF;
    }

    /**
     * Reading a value and writing it back through a setter leaves it unchanged bit for bit, since
     * no step here rounds or converts.
     */
    public void setXPF(double XPF) {
        this.XPF = XPF;
    }

    public double getYER() {
        return YER;
    }

    public void setYER(double YER) {
        this.YER = YER;
    }

    public double getZAR() {
        return ZAR;
    }

    public void setZAR(double ZAR) {
        this.ZAR = ZAR;
    }

    /**
     * The 160th getter, pairing one to one with the 160 fields; a code added as a field needs its
     * own getter and setter here, or property-based readers such as java.beans.Introspector do not
     * see it.
     */
    public double getZMW() {
        return ZMW;
    }

    /**
     * Like every setter here it writes only its own field and returns nothing, so setters can run
     * in any order with the same result.
     */
    public void setZMW(double ZMW) {
        this.ZMW = ZMW;
    }
}
