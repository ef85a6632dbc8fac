package com.obmevio.lang;

public class IBM {

	/***
	 * IBM single-word format 
	 * Uses 32 bits, with sign in MSbit,
	 * characteristic (or exponent) in next 7 bits, and
	 * mantissa in remaining 24 bits. 
	 */
	
	static double exp0 = Math.pow(16d, 64);
	
	/**
	 * Bit 31 is the sign, bits 24-30 an excess-64 power of 16, bits 0-23 a fraction of 2^24. E.g.
	 * 0x41100000 gives exp 1 and 0x100000/2^24 = 0.0625, times 16 = 1.0.
	 */
	public static double doubleFromIbm(int data) {
		int sgn = data >> 31;
		if(sgn==0){
			sgn=1;
		}else{
			sgn=-1;
		}
		int exp=((data & 0x07f000000)>>24)-64;
		int man=data & 0x0ffffff;
		double d = man/16777216.;
		d = sgn*d*Math.pow(16,exp);
		return d;
	}

	public static int ibmFromDouble(double data) {
		int sgn=0;
		if(data<0){
			sgn=0x80000000;
			data=-data;
		}
		// Scaling by 16^64 makes the number of divisions by 16 the biased exponent. E.g. 1.0 takes
		// 65 divisions, leaves 0.0625, and gives mantissa 0x100000.
		data=data*exp0;
		if(Double.isInfinite(data)){
			return (sgn | 0x7fffffff);
		}
		int exp=0;
		while(data>=1.0){
			data=data/16d;
			exp++;
		}
		int man = (int)Math.round(data*16777216.);			  
		// A mantissa rounded up to 16^6 carries into the exponent.
		if(man==0x1000000){
			man=0x100000;
			exp++;
		}
		// Too large: the largest IBM magnitude, with the sign.
		if(exp>127){
			return (sgn | 0x7fffffff);
		}
		exp = exp<<24;
		return  sgn | exp | man;
	}

	
	public static float floatFromIbm(int data) {

		// Unpacking IBM floats into IEEE 754
		int sgn = (data & 0x80000000);
		int exp = (data >> 24) & 0x7f;
		int fr  =  data & 0x00ffffff;
		
		if(fr==0){
			return Float.intBitsToFloat(sgn);
		}
		
		// Excess-64 base 16 becomes excess-127 base 2 for a fraction normalised at bit 23. E.g.
		// exponent 65 gives 130, then three shifts give 127.
		exp=(exp<<2)-130;
		while(fr<(8<<20)){
			exp--;
			fr<<=1;			
		}
		if(exp<=0){
			if(exp < -24){
				return Float.intBitsToFloat(sgn);
			}
			fr>>=(1-exp);
			exp=0;
		}else if(exp>=255){
			fr=0;
			exp=255;
		}		
		int returnint=sgn|(exp<<23)|(fr&0x007FFFFF);
		return Float.intBitsToFloat(returnint);
	}

	public static int ibmFromFloat(float data){

		/**
		 * Packing into IBM floats from IEEE 754
		 */
		int floatint = Float.floatToRawIntBits(data);
		int sgn = (floatint &0x80000000);
		int exp = (floatint >> 23) & 0xff;
		int fr  =  (floatint & 0x007fffff)  | 0x00800000;

		// Zero (either sign) is tested on the IEEE bits, since fr always holds the hidden bit.
		if((floatint & 0x7fffffff)==0){
			return sgn;
		}

		// This raises the biased exponent to a multiple of 4. Each step shifts out one fraction
		// bit, which is dropped, not rounded. E.g. 1.0f: 257 becomes 260, giving 65 and 0x100000.
		exp=exp+130;
		while ((exp & 3) != 0){
				exp++;
				fr >>= 1;
		}
		exp = exp >> 2;
		int ibmint=sgn|(exp<<24)|fr;
		return ibmint;
	}
	
	public static void main(String[] args) throws Exception {		

		double oval=6.8E38;

        int[] exp = {64,  65,  66,   67};
        int[] frc = {0x00f00000,  0X00f00000,  0X00f00000,  0X00f00000};

        int mul;
        float fval;
        int ptr;
        
        int sgn = 0x80000000;

        for (int i = 0; i < exp.length; i++) {
            System.out.println("exp=" + Integer.toHexString(exp[i]) + ", frc=" + Integer.toHexString(frc[i]));
             ptr = sgn | (exp[i] << 24) | frc[i];
            fval = floatFromIbm(ptr);
            System.out.println("\nOriginal ibmval=" + Integer.toHexString(ptr));

                mul=1;
                for (int j = 0; j < 5; j++) {
                int nbmval = ibmFromFloat(fval);
                float nval= floatFromIbm(nbmval);
                System.out.println("mul="+ mul + ", fval="+ fval + ", nbmval=" + Integer.toHexString(nbmval) + ", nval=" + nval);
                fval*=2;
                mul*=2;
            }

        }
	}
}
