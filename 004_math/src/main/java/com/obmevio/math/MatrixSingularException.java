package com.obmevio.math;

/**
* Thrown to indicate that a matrix cannot be inverted since it is singular.
*/
public class MatrixSingularException extends RuntimeException{

  /**
   * Package-private: only com.obmevio.math code can create this unchecked exception.
   */
  MatrixSingularException(String s){
    super(s);
  }

  MatrixSingularException(){
  }

}
