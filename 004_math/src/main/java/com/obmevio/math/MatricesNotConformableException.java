package com.obmevio.math;

/**
* Thrown to indicate that a calculation is being performed on
 * two matrices that do not match in size.
*/
public class MatricesNotConformableException extends RuntimeException{

  /**
   * Package-private: only com.obmevio.math code can create this unchecked exception.
   */
  MatricesNotConformableException(String s){
    super(s);
  }

  MatricesNotConformableException(){
  }

}
