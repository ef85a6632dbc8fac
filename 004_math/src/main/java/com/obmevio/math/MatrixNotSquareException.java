package com.obmevio.math;

/**
* Thrown to indicate that an inversion is being attempted on
 * a matrix that is not square.
*/
public class MatrixNotSquareException extends RuntimeException{

  /**
   * Package-private: only com.obmevio.math code can create this unchecked exception.
   */
  MatrixNotSquareException(String s){
    super(s);
  }

  MatrixNotSquareException(){
  }

}
