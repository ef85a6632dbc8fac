package com.obmevio.math.solver;

import com.obmevio.lang.JSString;
import com.obmevio.lang.JSStringBuffer;
import com.obmevio.math.DynamicArrayDouble;

import java.text.DecimalFormat;

/** Simplex optimisation.<hr>
 * 
 * Meanings<br>
 * ndims = Number of dimensions<br>
 * i = index of dimensions, square brackets used to denote vector components<br>
 * 
 * <p>The algorithm is as follows<br>
 * <p>For an N-dimensional problem, the simplex has (N+1) vertices (or co-ordinates)</p>
 * <p>Evaluate fitness functions at (N+1) vertices<br>
 * Loop {<br>
 *  DO: Identify best, "almost-worst" and worst vertices</p>
 *  <p>Find centroid of the other vertices s = { SIGMA(p0,p1,..,pN) - pWorst } / N
 *  <p>The algorithm then attempts to replace the worst vertex with a better one.
 *  <p>This point is located at q = (1+alpha) s - alpha pWorst,
 *  where alpha is some scale-factor
 *  <ul><li>If fq is better than the second-worst vertex the new point is good and we try and go further in the 
 *  same direction by trying A = (1+gamma) s - gamma pWorst.  If fa < fbest, then
 *  we replace the worst vertex with a, 
 *  <li>Else we replace the worst vertex with q
 *  <li>Else the new point is no good and we try to
 *  find a better vertex using a contraction; B = (1+beta) s - beta pWorst.
 *  If fb is better than the second-worst vertex then we replace
 *  the worst vertex with b
 *  <li>Else we did not find a better point and we contract all vertices about
 *  the best vertex.  This is equivalent to reducing all of the dimension 
 *  of the problem until we find the region where the solution lies.<br>
 *  p1i = 1/2(p1i + pMin) etc.
 *  </ul>
 *  <p>} Until fitness criterion is met
 * </p>
 */

public class SimplexOptimiser{
	/** p[i][j] is the jth coordinate of the ith vertex*/
	private double[][] p;
	
	
	/** Fitness value.<br>
	 * f[i] is objective function value at p[i] */
	private double[] f;
	private int ndims; // Number of dimensions
	private double fsign;	// 1 for minimisation, -1 for maximisation
	private int calls; // Number of calls to evaluate
	
	private double[] spare1; // Spare vertex
	private double[] spare2; // Spare vertex
	private double fspare1; // Fitness value at spare vertex1
	private double fspare2; // Fitness value at spare vertex2
	
	/**
	 * Negative values are the named states below. A value of 0 or more is the index of the vertex
	 * being contracted; contraction starts at 1 because vertex 0 is the best and would be
	 * contracted towards itself.
	 */
	private int state;
	private static final int START=-1;
	private static final int NORMAL_REFLECTION=-2;
	private static final int EXTENDED_REFLECTION=-3;
	private static final int REDUCED_REFLECTION=-4;
	private static final int LOADING=-5;
	private static final int CONSTRUCTED=-6;

	
	/** changed is true if a parameter has changed
	 * without the Fitness Function building a new model */
	private boolean changed;
	
	
	/** index of point with best Value */
	protected int best;
	/** index of point with second-worst value  */
	protected int swst;
	/** index of point with worst value*/
	protected int wrst;
	
	/** Maximum number of evaluations */
	protected int maxCalls;
	
	/** Index used to control which parameters are output for 2D drawing */
	private int xDrawingIndex;
	/** Index used to control which parameters are output for 2D drawing */
	private int yDrawingIndex;
	
	private int verbosity; // Output level
	
	
	/** If null, then user references SimplexOptimiser directly */
	private Optimisable opt;
	
	private DecimalFormat dpf=new DecimalFormat("0.0000");
	private int lsf=10; // Format of output length
	private DecimalFormat[] dp;
	private int[] sl; // Format lengths
	
	
	
	/** History of best objective function values */
	DynamicArrayDouble history;
	
	
	/** Constructor. Create a Simplex Optimiser without an associated 
	 * Optimisable Object.
	 * <p>The user can read the various vertices he needs to do his optimisation.</p>
	 * @param ndims Number of dimensions in the problem
	 * @see #initialise(double[],double[])
	 * @see #initialise(double[])
	 * @see #initialise()
	 **/
	public SimplexOptimiser(int ndims){
		this.opt=null;
		this.p=new double[ndims+1][ndims];
		this.f=new double[ndims+1];
		this.spare1=new double[ndims];
		this.spare2=new double[ndims];
		this.fspare2=Double.NaN;
		this.fspare1=Double.NaN;
		this.ndims=ndims;
		this.fsign=1.0; // Assume minimisation as default
		this.calls=0; // No. of calls to fitness function so far
		maxCalls=40;
		xDrawingIndex=0; // Index of parameters used in 2D drawing
		yDrawingIndex=1;
		changed=false;
		best=0;
		// These indices match the layout that rank produces.
		swst=ndims-1;
		wrst=ndims;
		state=CONSTRUCTED;
		verbosity=0;
		dp=new DecimalFormat[ndims];
		sl=new int[ndims];
		for (int i=0;i<ndims;i++){
			dp[i]=new DecimalFormat("0.0000");
			sl[i]=10;
		}	
		this.history=new DynamicArrayDouble(maxCalls);
	}
	
	/** Construct a Simplex Optimiser, linking it to an Optimisable Object.
	 * <p>The user cannot access the parameters of SimplexOptimiser.</p>
	 * @param opt Optimisable Object the Optimiser will use.
	 **/	
	public SimplexOptimiser(Optimisable opt){
		this(opt,0);
	}

	
	
	public SimplexOptimiser(Optimisable opt,int verbosity){
		this.opt=opt;
		this.verbosity=verbosity;
		double[] vals=opt.getInitialParameterValues();
		if (verbosity>0)System.out.println("SimplexOptimiser: Reading initial values");
		if (vals==null)
			throw new RuntimeException("Optimiser provided null initial array");
		
		for (int i=0;i<vals.length;i++)
			if (Double.isNaN(vals[i]))
				throw new RuntimeException("Optimiser provided null initial value at index "+i);

		this.ndims=vals.length;
		this.p=new double[ndims+1][];
		// The caller's array itself becomes vertex 0, so later swaps and reflections may write
		// into it.
		this.p[0]=vals;
		this.spare1=new double[ndims];
		this.spare2=new double[ndims];
		
		this.fspare2=Double.NaN;
		this.fspare1=Double.NaN;
		
		this.f=new double[ndims+1];
		if (verbosity>0)System.out.println("SimplexOptimiser: Reading initial deviations");
		
		double[] dev=opt.getInitialParameterDeviations();
		f[0]=opt.getObjectiveFunctionValue(p[0]);
		if (dev==null){
			for (int i=0;i<ndims;i++){
				p[i+1]=new double[ndims];
				for (int j=0;j<ndims;j++){
					if (i!=j){
						p[i+1][j]=p[0][j];
					} else {
						// The default offset is max(x,1): x=3 gives 6, x=0.2 gives 1.2, and x=-5
						// gives -4.
						p[i+1][j]=p[0][j]+Math.max(p[0][j],1.0);
					}
				}
				f[i+1]=opt.getObjectiveFunctionValue(p[i+1]);
			}
		} else {
			for (int i=0;i<ndims;i++){
				p[i+1]=new double[ndims];
				for (int j=0;j<ndims;j++){
					if (i!=j){
						p[i+1][j]=p[0][j];
					} else{
						if (Double.isNaN(dev[i])){
							p[i+1][j]=p[0][j]+Math.max(p[0][j],1.0);
						} else {
							p[i+1][j]=p[0][j]+dev[i];
						}
					}
				}
				f[i+1]=opt.getObjectiveFunctionValue(p[i+1]);
			}
		}
		calls=ndims+1;
		// The same default limit as the int constructor.
		maxCalls=40;
		rank();
		best=0;
		swst=ndims-1;
		wrst=ndims;
		state=START;
		dp=new DecimalFormat[ndims];
		sl=new int[ndims];
		for (int i=0;i<ndims;i++){
			dp[i]=new DecimalFormat("0.0000");
			sl[i]=10;
		}
		history=new DynamicArrayDouble(100);
		if (verbosity>0)System.out.println("SimplexOptimiser: Completed initialisation");
		if (verbosity>0)System.out.println(this.toStringLong());
	}
	
	/** Has the number of evaluations been exceeded?
	 * @return True if the number of evaluation calls is below the maximum<br>
	 * False if the number of evaluation calls has reached the maximum number of evaluations 
	 * permitted to SimplexOptimiser.
	 */
	public boolean notConverged(){
		// Only the evaluation count is checked; there is no tolerance on the objective values.
		if (calls>=maxCalls)
			return false;
		return true;
	}
	
	/** Returns best solution found so far
	 * @return best solution vector
	 */
	public double[] getBestSolution(){
		// Returns the internal row, not a copy. Later rank, swap and reflection steps may move it
		// or write into it.
		if (best<0) return null;
		return p[best];
	}
	
	/** Number of parameters at each vertex
	 * @return Number of parameters
	 */
	public int getNumberOfParameters(){return this.ndims;}
	
	public double getBestValue(){
		if (best<0) return Double.NaN;
		return f[best];
	}
	
	/** Get objective function value at worst vertex
	 * @return Objective function value or NaN
	 */
	public double getWorstValue(){
		if (wrst<0) return Double.NaN;
		return f[wrst];
	}
	
	
	/** Return the number of objective function evaluations
	 * @return number of evaluations so far
	 */
	public int getCalls(){return this.calls;}
	
	/** Get a list of coordinates to enable a 2D plot of parameters.
	 * <p>Vertex 0 is connected to vertices 1..ndims
	 * Vertex 1 is connected to vertices 2..ndims<br>
	 * etc</p>
	 * <p><b>As NaNs separate segments this means  3*(ndim+1)*ndim/2
	 * values are passed back</b></p>
	 * @param i Index of the parameter to output
	 * @return Array containing the coordinates of the chosen parameter for each edge.
	 */
	public double[] getCoordsOf2DPlan(int i){
		// There are (ndims+1)*ndims/2 edges, with three values each: start, end and a NaN
		// separator. For ndims=2 this gives 3 edges and 9 values. The product (ndims+1)*ndims is
		// always even, so the division is exact.
		double[] c=new double[3*(ndims+1)*ndims/2];
		int k=0;
		for (int v=0; v<ndims; v++){
			for (int t=v+1; t<(ndims+1); t++){
				c[k++]=p[v][i];
				c[k++]=p[t][i];
				c[k++]=Double.NaN;
			}
		}
		return c;
	}
	
	public double[] getXCoordsOf2DPlan(){
		return getCoordsOf2DPlan(xDrawingIndex);
	}
	
	public double[] getYCoordsOf2DPlan(){
		return getCoordsOf2DPlan(yDrawingIndex);
	}
	
	
	public void setXDrawingIndex(int i){
		xDrawingIndex=i;
	}
	
	public void setYDrawingIndex(int i){
		yDrawingIndex=i;
	}
	
	public boolean changed(){return changed;}
	
	
	public String toStringLong(){
		JSStringBuffer sb=new JSStringBuffer();
		String s;
		// A non-negative state is the vertex under contraction.
		if (state>=0){ 
			s=Integer.toString(state); 
			sb.append("Calls="+calls);
			sb.append(", CONTRACTING point ");
			sb.appendln(s);
		}
		else if (state==NORMAL_REFLECTION) s="NORMAL_REFLECTION";
		else if (state==EXTENDED_REFLECTION) s="EXTENDED_REFLECTION";
		else if (state==START) s="START";
		else if (state==REDUCED_REFLECTION) s="REDUCED_REFLECTION";
		else s="State undefined!";
		if (state<0) {			
			sb.append("Calls=");
			sb.append(calls);
			sb.append(", verbosity=");
			sb.append(verbosity);
			sb.append(", ");
			sb.appendln(s+" ... ");
		}
		for (int i=0;i<=ndims;i++){
			sb.append(JSString.padLeft(Integer.toString(i),2)+":  ");
			appendVector(sb,p[i]);
			sb.append(" f="+JSString.padLeft(dpf.format(f[i]),lsf));
			if (i==best) sb.append(" *");
			if (i==swst) sb.append(" +");
			if (i==wrst) sb.append(" -");
			sb.appendln();
		}
		sb.append("S1:  ");
		appendVector(sb,spare1);
		sb.append(" f="+JSString.padLeft(dpf.format(fspare1),lsf));
		sb.appendln();
		sb.append("S2:  ");
		appendVector(sb,spare2);
		sb.append(" f="+JSString.padLeft(dpf.format(fspare2),lsf));
		return sb.toString();
	}
		
	private void appendVector(JSStringBuffer sb,double[] v){
		sb.append(JSString.padLeft(" "+dp[0].format(v[0]),sl[0]));
		for (int j=1;j<v.length;j++){
			sb.append(", ");
			sb.append(JSString.padLeft(dp[j].format(v[j]),sl[j]));
		}
	}
	
	/** Set decimal format for parameter
	 * @param i Index of parameter
	 * @param dpNew Decimal format: e.g. new DecimalFormat("0.0000")
	 */
	public void setParameterDecimalFormat(int i, DecimalFormat dpNew){
		if (i<dp.length && i>=0){
			dp[i]=dpNew;
		} else {
			throw new RuntimeException("Index out of range: "+i);
		}	
	}
	
	/** Set decimal format for objective function value
	 * @param dpNew Decimal format: e.g. new DecimalFormat("0.0000")
	 */
	public void setOfvDecimalFormat(DecimalFormat dpNew){
		this.dpf=dpNew;
	}
		
	/** Initialise position of vertices - for use when no Optimisable object
	 * @param startpoint Initial position; if null then default to origin
	 * @param deviation Array of deviations for construction of simplex.
	 * Can be null. Missing entries default to 1s
	 * <p><i>deviation[i]</i> is used as the distance between p[0] 
	 * and p[i+1], with all other co-ordinates the same</p>
	 * @see #initialise(double[])
	 * @see #initialise()
	 */
	public void initialise(double[] startpoint, double[] deviation){
		if (opt!=null)
			throw new RuntimeException("Inappropriate call. Using Optimisable object");
		int j;
		for (j=0;j<ndims;j++){
			if (startpoint==null) this.p[0][j]=0.0;
			else if (j>=startpoint.length) this.p[0][j]=0.0;
			else this.p[0][j]=startpoint[j];
		}
		for (int i=1;i<=ndims;i++){
			for (j=0;j<ndims;j++){
				if (j==i-1){
					if (deviation==null) this.p[i][j]=this.p[0][j]+1.0;
					else if (j>=deviation.length) this.p[i][j]=this.p[0][j]+1.0;
					else this.p[i][j]=this.p[0][j]+deviation[j];
				}
				else
					this.p[i][j]=this.p[0][j];
			}
		}
		// Resetting calls makes the next improve call hand out p[0] and restart the loading
		// sequence. The f values are not cleared.
		this.calls=0;
	}

	/** Initialise position of vertices - for use when no Optimisable object
	 * @param startpoint Initial position; if null then default to origin
	 * <p>The i'th vertex is 1.0 further than p[0] in its (i-1)'th co-ordinate,
	 * all other co-ordinates being the same as p[0]
	 * </p>
	 * @see #initialise(double[],double[])
	 * @see #initialise()
	 */
	public  void initialise(double[] startpoint){
		initialise(startpoint,null);
	}
	
	/** Initialise position of vertices
	 * with all co-ordinates zero except for the
	 * (i-1)'th entry in the i'th vertex, which is 1.0
	 * @see #initialise(double[])
	 * @see #initialise(double[],double[])
	 */
	public  void initialise(){
		initialise(null,null);
	}
	
	/** Set the maximum number of evaluations of the objective function
	 * permitted to the optimiser
	 * @param max Maximum no. of calls
	 */
	public void setMaxCalls(int max){
		this.maxCalls=max;
	}
	
	
	/** Perform one step of the optimisation using the Optimisable object.
	 * @return State
	 * @throws RuntimeException if Optimisable object is null
	 */
	public int iterate() throws RuntimeException{
		if (verbosity>0)System.out.println("SimplexOptimiser.optimise()");
	if (opt==null)
		throw new RuntimeException("Inappropriate call. No Optimisable object");
		
	switch(state){
		case REDUCED_REFLECTION:{
			// The contracted point must be strictly better than the second-worst. If not, every
			// vertex except the best is shrunk halfway towards the best, one vertex per call.
			if (fspare1<f[swst]){ 	
				// Point is good -> use it
				f[wrst]=fspare1; 
				// f[wrst] is set before the swap so that rank sees the value and the row together.
				swapSpare1(wrst);
				rank();
				fspare1=evaluateNewPoint(spare1,wrst,+1.0); 
				state=NORMAL_REFLECTION;
				if (verbosity>0) System.out.println(toStringLong());
				history.append(getBestValue());
				return this.state;
			} else {
				//Point is crap, find a better one
				this.state=1;		
				f[state]=evaluateContractedPoint();
				if (verbosity>0) System.out.println(toStringLong());
				history.append(getBestValue());
				return this.state;
			}
		}
		
		case EXTENDED_REFLECTION:{
			// The expansion is kept only if it beats the best vertex. Otherwise the reflected
			// point is used, which is already known to beat the second-worst.
			if (fspare2<f[best]){
				// Accept the extended point
				f[wrst]=fspare2;
				swapSpare2(wrst);				
			} else{
				// Kept old normal reflection point
				f[wrst]=fspare1;
				swapSpare1(wrst);
			}
			// Ranking must come before reflecting, because newPoint leaves out whichever row sits
			// at wrst.
			rank();
			fspare1=evaluateNewPoint(spare1,wrst,+1.0);
			state=NORMAL_REFLECTION;					
			if (verbosity>0) System.out.println(toStringLong());
			history.append(getBestValue());
			return this.state;
		}
		
		case NORMAL_REFLECTION: {
			// A reflected point strictly better than the second-worst earns an expansion. A point
			// equal to the second-worst gets an outside contraction (+0.5), and a worse one gets
			// an inside contraction (-0.5).
			if (fspare1<f[swst]){
				// Try to expand in the same direction
				fspare2=evaluateNewPoint(spare2,wrst,+2.0);
				state=EXTENDED_REFLECTION;
				if (verbosity>0) System.out.println(toStringLong());
				history.append(getBestValue());
				return this.state;
			}
			else if (fspare1>f[swst]){
				// Point is crap - try again
				fspare1=evaluateNewPoint(spare1,wrst,-0.5);
				state=REDUCED_REFLECTION;
				if (verbosity>0) System.out.println(toStringLong());
				history.append(getBestValue());
				return this.state;
			} else{
				// Point is ok
				fspare1=evaluateNewPoint(spare1,wrst,+0.5); 
				state=REDUCED_REFLECTION;
				if (verbosity>0) System.out.println(toStringLong());
				history.append(getBestValue());
				return this.state;
			}
		}
		
		case START: {
			fspare1=evaluateNewPoint(spare1,wrst,1.0); 
			state=NORMAL_REFLECTION;
			if (verbosity>0) System.out.println(toStringLong());
			history.append(getBestValue());
			return this.state;
		}
		
		default: {
			// After vertex ndims has been contracted, the simplex is re-ranked and a fresh cycle
			// begins. The contraction steps in this branch add nothing to history.
			if (this.state>=ndims){ 
				// We have finished contracting
				// Start a new cycle
				rank();
				fspare1=evaluateNewPoint(spare1,wrst,+1.0); 
				state=NORMAL_REFLECTION;
				if (verbosity>0) System.out.println(toStringLong());
				return this.state;
			} else {
				state++;
				f[state]=evaluateContractedPoint();					
				if (verbosity>0) System.out.println(toStringLong());
				return this.state;
			}
		}
	}
}
	
	public String getStateAsString(){
		// Values below -6 match no named state.
		if (state<-6) return "Error (less than -6)";
		switch (state){
			case CONSTRUCTED: return "CONSTRUCTED";
			case LOADING: return "LOADING";
			case REDUCED_REFLECTION: return "REDUCED_REFLECTION";
			case EXTENDED_REFLECTION: return "EXTENDED_REFLECTION";
			case NORMAL_REFLECTION: return "NORMAL_REFLECTION";
			case START: return "START";
			// Contraction indices start at 1 and only increase, so 0 never marks a contraction
			// step.
			case 0: return "Error (equals 0)";
		}
		return "CONTRACTING "+state;
	}
	
	
	
	
	
	
	
	
	
	
	
	/** Find the best solution.
	 * <p> Better improvements can be got from passing more accurate 
	 * function values</p>
	 * @param valueForLastPoint Value of objfn evaluated at the last vertex
	 * @return Array of coordinates of p[i] to be evaluated
	 * @see SimplexOptimiser
	 * @throws RuntimeException if Optimisable object is not null
	 */
	public  double[] improve(double valueForLastPoint)
		throws RuntimeException{
		if (opt!=null)
			throw new RuntimeException("Inappropriate call. Using Optimisable object");
		// Protocol: each call passes the value of the point returned by the previous call. The
		// very first call ignores its argument and hands out p[0].
		if (calls==0){
			calls=1;
			state=LOADING;
			return p[0];
		}
		changed=false;
		// Only this path applies fsign. iterate compares raw objective values, so it always
		// minimises.
		valueForLastPoint=valueForLastPoint*fsign;
		
		// Loading sequence
		// Start with zeroth point loaded
		if (calls<=ndims){
			// Loading phase: stores the value for p[calls-1] and hands out the next vertex, up to
			// p[ndims].
			f[calls-1]=valueForLastPoint;
			calls++;
			return p[calls-1];
		}
		
		// Scan sequence includes point 0		

		if (calls==ndims+1){
			// The last vertex value has arrived, so the simplex is ranked before the first
			// reflection is built from it.
			f[calls-1]=valueForLastPoint;
			rank();
			this.state=START;
		}
	
		// Here calls counts points handed out, including the one about to be returned.
		calls++;

		switch(state){
			case START: {
				int vertex=wrst;
				newPoint(spare1,vertex,+1.0);
				state=NORMAL_REFLECTION;
				return spare1;
			}			
			case NORMAL_REFLECTION: {
				// This must be kept, because the EXTENDED_REFLECTION branch falls back to this
				// reflected point and its value.
				fspare1=valueForLastPoint;
				if (valueForLastPoint<f[swst]){
					int vertex=wrst;									
					// Try to expand in the same direction									
					newPoint(spare2,vertex,+2.0);
					state=EXTENDED_REFLECTION;
					return spare2;
				} else {
					if (valueForLastPoint>f[swst]){
						// Point is crap - try again
						int vertex=wrst;										
						newPoint(spare1,vertex,-0.5);
						state=REDUCED_REFLECTION;
						return spare1;							
					} else {
						// Point is ok
						int vertex=wrst;													
						newPoint(spare1,vertex,+0.5);
						state=REDUCED_REFLECTION;
						return spare1;
					}
				}
			}
			case REDUCED_REFLECTION:{
				if (valueForLastPoint<f[swst]){ 	
					// Point is good -> use it
					int vertex=wrst;									
					f[wrst]=valueForLastPoint;
					swapSpare1(vertex);
					rank();												
					newPoint(spare1,wrst,+1.0);
					state=NORMAL_REFLECTION;
					return spare1;
				} else {
					//Point is crap, find a better one
					state=1;
					contractPoint();
					return p[state];
				}
			}
			case EXTENDED_REFLECTION:{
				if (valueForLastPoint<f[best]){
					// Accept the extended point
					int vertex=wrst;										
					f[wrst]=valueForLastPoint;
					swapSpare2(vertex);
				} else {
					// Kept old normal reflection point
					int vertex=wrst;										
					f[wrst]=this.fspare1;
					swapSpare1(vertex);
				}
				rank();
													
				newPoint(spare1,wrst,+1.0);
				state=NORMAL_REFLECTION;
				return spare1;
			}
			
			default: {
				// The value passed in belongs to p[state], the vertex handed out on the previous
				// call, so it is stored before the index moves on.
				f[state]=valueForLastPoint;
				if (state>=ndims){ 
					// We have finished contracting
					// Start a new cycle
					rank();
													
					newPoint(spare1,wrst,+1.0);
					state=NORMAL_REFLECTION;
					return spare1;
				} else {
					state++;
					contractPoint();
					return p[state];
				}
			}
		}
	}	
	
	/**
	 * Swaps array references rather than copying. The old p[vertex] array becomes spare1 and is
	 * overwritten by the next newPoint, so an array handed out earlier can change under its
	 * holder.
	 */
	private void swapSpare1(int vertex){
		double[] t=spare1;
		spare1=p[vertex];
		p[vertex]=t;
		changed=true;	// True if public p[k] has changed
	}
	
	private void swapSpare2(int vertex){
		double[] t=spare2;
		spare2=p[vertex];
		p[vertex]=t;
		changed=true;	// True if public p[k] has changed
	}
	
	private void contractPoint(){
		double factb=0.5;
		double factn=1.0-factb;
		int j;
		// The contracting point moves closer to the best vertex.
		// The other points remain the same.
		// C - vertex being contracted
		// b - best vertex
	  
		// Cmin=b+beta(C-b)
		// Cmin=C-beta(C-b)
		// Cmin=(1-beta)C + beta*b
		// p[state] is the vertex being contracted		
		for (j=0;j<ndims;j++) 
			p[state][j]=factn*p[state][j]+factb*p[best][j];
			
		changed=true;		
	}
	
	private  double evaluateContractedPoint(){
		double factb=0.5;
		double factn=1.0-factb;
		int j;
		// The contracting point moves closer to the best vertex.
		// The other points remain the same.
		// C - vertex being contracted
		// b - best vertex
	  
		// Cmin=b+beta(C-b)
		// Cmin=C-beta(C-b)
		// Cmin=(1-beta)C + beta*b
		// p[state] is the vertex being contracted		
		for (j=0;j<ndims;j++) 
			p[state][j]=factn*p[state][j]+factb*p[best][j];
		changed=true;
		// Now calculate its value
		calls++;
		return opt.getObjectiveFunctionValue(p[state]);
	}
	
	
	protected void newPoint(double[] out,int controlPoint,double factor){
	  int j;
	  // The sign flip makes the result (1+a)*s - a*p[controlPoint] with a the factor as passed. So
	  // +1 reflects (2s-pw), +2 extends (3s-2pw), +0.5 gives 1.5s-0.5pw outside the simplex, and
	  // -0.5 gives 0.5s+0.5pw inside it.
	  factor=-factor;
	  double facn=1.0-factor;
	
	/*Finds the centroid of each coordinate and
	  then reflects outwards at some factor*/  
	  for (j=0;j<ndims;j++){
	    double cj=0;
	    // Sums every vertex and then subtracts the control point, so the average covers only the
	    // other ndims vertices.
	    for (int i=0;i<=ndims;i++) 
	    	cj+=p[i][j];
	    // Worked example with ndims=2, vertices (0,0), (2,0), (0,2) and controlPoint=2: the
	    // centroid of the others is s=(1,0), so factor +1 gives 2*s-(0,2)=(2,-2).
	    out[j]=(facn*(cj-p[controlPoint][j])/ndims+factor*p[controlPoint][j]);
	  }
	}

	
	protected  double evaluateNewPoint(double[] out,int controlPoint,double factor){
	  int j;
	  factor=-factor;
	  double facn=1.0-factor;
	
	/*Finds the centroid of each coordinate and
	  then reflects outwards at some factor*/  
	  for (j=0;j<ndims;j++){
	    double cj=0.0;
	    for (int i=0;i<=ndims;i++) 
	    	cj+=p[i][j];
	    out[j]=(facn*(cj-p[controlPoint][j])/ndims+factor*p[controlPoint][j]);
	  }
		calls++;
	  return opt.getObjectiveFunctionValue(out);
	}

	
	/**
	 * Ascending bubble sort on f that moves the p rows with their values. Afterwards index 0 holds
	 * the lowest value and index ndims the highest, which is why best, swst and wrst can stay
	 * fixed at 0, ndims-1 and ndims. Comparisons with NaN are false, so a NaN value is never
	 * moved.
	 */
	private  void rank(){
		// Rank vertices according to best first- Bubble Sort.
	  double ft;
	  double[] pt;
	  int i,j;
	  boolean done=false;
	  for (i=0;i<ndims&&!done;i++) {
	    done=true;
	    for (j=ndims-1;j>=i;j--) {
	      if (f[j]>f[j+1]){
					done=false; // Swapped elements
					ft=f[j];
					f[j]=f[j+1];
					f[j+1]=ft;
					pt=p[j];
					p[j]=p[j+1];
					p[j+1]=pt;
			  }
	   }
	  }
	}

	
}
